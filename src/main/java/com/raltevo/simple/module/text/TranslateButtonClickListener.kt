/*
 * Puts the fragment's pending text into the source field, hides the clicked button, then sends
 * that same text to the view model to translate.
 */
package com.raltevo.simple.module.text

import android.view.View

internal class TranslateButtonClickListener(private val fragment: HomeTextTranslationFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.binding?.sourceEditText?.setText(fragment.pendingText)
        view.visibility = View.GONE

        fragment.viewModel?.dispatch(HomeTextTranslatorViewAction.ButtonTranslatorClickAction(fragment.pendingText))
    }
}
