/*
 * Forwards back presses to the fragment's view model as an action carrying the source editor's
 * current text.
 */
package com.raltevo.simple.module.text

import androidx.activity.OnBackPressedCallback

class HomeTextTranslationBackListener(private val fragment: HomeTextTranslationFragment) :
    OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.viewModel?.dispatch(
            HomeTextTranslatorViewAction.OnBackPressedAction(
                currentContent = fragment.binding?.sourceEditText?.text?.toString() ?: ""
            )
        )
    }
}
