/*
 * Saves a language picked in the choice dialog through the activity's view model, as the source
 * language when isSource is true and the target otherwise.
 */
package com.raltevo.simple.module.doc

import com.raltevo.simple.bean.Language
import com.raltevo.simple.dialog.language.SimLangChoiceDialog

internal class DocTransLangCallback(
    private val activity: DocTransActivity,
    private val isSource: Boolean
) : SimLangChoiceDialog.SelectedCallback {
    override fun onLanguageSelected(bean: Language) {
        activity.getViewModel().saveLanguage(bean, isSource)
    }
}
