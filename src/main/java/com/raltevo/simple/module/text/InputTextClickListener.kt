/*
 * Click handler for the source edit text. It hides the copy area and dispatches EdInputClickAction
 * with the current text, or with an empty string when the binding or edit text is gone.
 */
package com.raltevo.simple.module.text

import android.view.View

/**
 * 点击输入框
 */
internal class InputTextClickListener(private val fragment: HomeTextTranslationFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        fragment.apply {
            binding?.copyArea?.visibility = View.GONE
            val inputText = binding?.sourceEditText?.text?.toString() ?: ""
            viewModel?.dispatch(HomeTextTranslatorViewAction.EdInputClickAction(inputText))
        }
    }
}
