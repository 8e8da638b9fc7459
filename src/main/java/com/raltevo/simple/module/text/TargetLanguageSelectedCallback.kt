/*
 * Forwards a target-language pick, and whether it came from the recent list, to the view model;
 * dialog dismissal is ignored.
 */
package com.raltevo.simple.module.text

import com.raltevo.simple.bean.Language
import com.raltevo.simple.dialog.language.LanguageSelectedDialog

class TargetLanguageSelectedCallback(private val fragment: HomeTextTranslationFragment) :
    LanguageSelectedDialog.SelectedCallback {
    override fun onLanguageSelected(
        bean: Language,
        isRecentList: Boolean
    ) {
        // Nothing is dispatched if the fragment has no view model.
        fragment.viewModel?.dispatch(
            HomeTextTranslatorViewAction.TargetLanguageAfterSelectAction(
                isRecentList,
                bean
            )
        )
    }

    override fun onDismiss() {

    }
}
