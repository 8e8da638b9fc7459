/*
 * Forwards a source-language pick to the view model, together with whether it came from the recent
 * list and the current input text.
 */
package com.raltevo.simple.module.text

import com.raltevo.simple.bean.Language
import com.raltevo.simple.dialog.language.LanguageSelectedDialog

class SourceLanguageSelectedCallback(private val fragment: HomeTextTranslationFragment) :
    LanguageSelectedDialog.SelectedCallback {
    override fun onLanguageSelected(bean: Language, isRecentList: Boolean) {
        // The input text is null when the binding or its edit text is absent.
        fragment.viewModel?.dispatch(
            HomeTextTranslatorViewAction.SourceLanguageAfterSelectAction(
                isRecentList,
                bean,
                fragment.binding?.sourceEditText?.text?.toString()
            )
        )
    }

    override fun onDismiss() {

    }
}
