/*
 * Click handler that requests TTS of the input area by dispatching InputAreaTtsPlayAction with the
 * edit text's content. Nothing is dispatched when the binding, edit text or view model is null.
 */
package com.raltevo.simple.module.text

import android.view.View

/**
 * 输入区域tts朗读。
 */
internal class InputTtsPlayClickListener(private val fragment: HomeTextTranslationFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        fragment.apply {
            binding?.sourceEditText?.let { editText ->
                val textInput = editText.text
                viewModel?.dispatch(HomeTextTranslatorViewAction.InputAreaTtsPlayAction(textInput?.toString()))
            }
        }
    }
}
