/*
 * Inputs the language dialog ViewModel accepts: an init request carrying mode, selection, recent
 * list and an optional code filter, and a search query.
 */
package com.raltevo.simple.dialog.language

import com.raltevo.simple.bean.Language

sealed class LanguageDialogViewAction {
    data class InitDataAction(
        val mode: Int,
        val selectedLanguageCode: String,
        val isNeedCheckLanguage: Boolean,
        val list: MutableList<Language>,
        val filterList: Set<String>?
    ) : LanguageDialogViewAction()

    data class SearchAction(val content: String) : LanguageDialogViewAction()
}
