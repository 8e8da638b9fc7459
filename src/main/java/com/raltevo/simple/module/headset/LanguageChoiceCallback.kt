/*
 * Applies a language picked in the choice dialog to one side, fixed at construction by isSource.
 * It first records the pick in that side's history list, then stores it as the fragment's source
 * or target language, and finally asks the fragment to apply it to that side.
 */
package com.raltevo.simple.module.headset

import com.raltevo.simple.bean.Language
import com.raltevo.simple.dialog.language.SimLangChoiceDialog

class LanguageChoiceCallback(
    private val fragment: HeadsetTranslateModeOutputFragment,
    private val isSource: Boolean
) : SimLangChoiceDialog.SelectedCallback {
    override fun onLanguageSelected(bean: Language) {
        val historyList = if (isSource) fragment.sourceHistoryList else fragment.targetHistoryList
        fragment.addToHistory(bean, historyList)
        if (isSource) {
            fragment.sourceLanguage = bean
        } else {
            fragment.targetLanguage = bean
        }
        fragment.setLanguage(bean, isSource)
    }
}
