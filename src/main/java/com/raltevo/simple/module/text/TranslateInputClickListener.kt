/*
 * Click handler for the translate button: it hides the keyboard, then dispatches
 * ButtonTranslatorClickAction with the source text.
 */
package com.raltevo.simple.module.text

import android.view.View
import com.raltevo.simple.utils.KeyboardUtils

/**
 * 点击翻译按钮
 */
internal class TranslateInputClickListener(private val fragment: HomeTextTranslationFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        fragment.apply {
            val content = binding?.sourceEditText?.text
            // The keyboard is hidden even when the view model is null and no action is dispatched.
            KeyboardUtils.hideKeyboard(this.view)
            viewModel?.dispatch(HomeTextTranslatorViewAction.ButtonTranslatorClickAction(content.toString()))
        }
    }
}
