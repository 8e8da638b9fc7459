/*
 * Sends LanguageChangeClickAction to the fragment's view model on click; without a view model the
 * click is ignored.
 */
package com.raltevo.simple.module.text

import android.view.View

internal class LanguageChangeClickListener(private val fragment: HomeTextTranslationFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.viewModel?.dispatch(HomeTextTranslatorViewAction.LanguageChangeClickAction)
    }
}
