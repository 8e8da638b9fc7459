/*
 * Click handler that closes the input area: it hides the keyboard, then dispatches
 * InputCloseClickAction with the current source text.
 */
package com.raltevo.simple.module.text

import android.view.View
import com.raltevo.simple.utils.KeyboardUtils

/**
 * 关闭输入区域
 */
internal class InputCloseClickListener(private val fragment: HomeTextTranslationFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        fragment.apply {
            KeyboardUtils.hideKeyboard(this.view)
            viewModel?.let { vm ->
                val inputText = binding?.sourceEditText?.text?.toString() ?: ""
                vm.dispatch(HomeTextTranslatorViewAction.InputCloseClickAction(inputText))
            }
        }
    }
}
