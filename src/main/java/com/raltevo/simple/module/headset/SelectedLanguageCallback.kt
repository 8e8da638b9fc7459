/*
 * Applies a language picked in the choice dialog to the source side or the target side, chosen by
 * isSource, and keeps that side's recent-language history.
 */
package com.raltevo.simple.module.headset

import com.raltevo.simple.bean.Language
import com.raltevo.simple.dialog.language.SimLangChoiceDialog

class SelectedLanguageCallback(
    private val fragment: HeadsetTranslateModeFreeFragment,
    private val isSource: Boolean
) : SimLangChoiceDialog.SelectedCallback {

    override fun onLanguageSelected(bean: Language) {
        val classificationSet =
            if (isSource) fragment.sourceLanguageHistory else fragment.targetLanguageHistory
        // Recent-language history is updated before the fragment's language field changes, and the
        // UI for the same side is refreshed last.
        fragment.updateRecentLanguages(bean, classificationSet)
        if (isSource) {
            fragment.sourceLanguage = bean
        } else {
            fragment.targetLanguage = bean
        }
        HeadsetTranslateModeFreeFragment.updateLanguageUi(fragment, isSource, bean)
    }
}
