/*
 * Click handler that requests TTS of the translation result by dispatching ResultAreaTtsPlayAction
 * with the text of copyContentText. Both that view and the view model must be non-null for
 * anything to be dispatched.
 */
package com.raltevo.simple.module.text

import android.view.View

/**
 * 结果区域tts朗读。
 */
internal class ResultTtsPlayClickListener(private val fragment: HomeTextTranslationFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        fragment.apply {
            binding?.copyContentText?.let { textView ->
                viewModel?.let { vm ->
                    val resultText = textView.text
                    vm.dispatch(HomeTextTranslatorViewAction.ResultAreaTtsPlayAction(resultText?.toString()))
                }
            }
        }
    }
}
