/*
 * Applies a choice from the language dialog to the source side or the target side, chosen by
 * isSource. It records the language in the matching history, stores it as that side's current
 * language, and then tells the fragment to update.
 */
package com.raltevo.simple.module.headset

import com.raltevo.simple.bean.Language
import com.raltevo.simple.dialog.language.SimLangChoiceDialog

class TouchFragmentLanguageCallback(
    private val fragment: HeadsetTranslateModeTouchFragment,
    private val isSource: Boolean
) : SimLangChoiceDialog.SelectedCallback {
    override fun onLanguageSelected(bean: Language) {
        // Picks which list receives the choice, so one callback class can serve both sides.
        val history = if (isSource) fragment.sourceHistory
        else fragment.targetHistory
        val i: Int = HeadsetTranslateModeTouchFragment.DEFAULT_VALUE
        fragment.addToHistory(bean, history)
        if (isSource) {
            fragment.sourceLanguage = bean
        } else {
            fragment.targetLanguage = bean
        }
        fragment.updateLanguage(bean, isSource)
    }
}
