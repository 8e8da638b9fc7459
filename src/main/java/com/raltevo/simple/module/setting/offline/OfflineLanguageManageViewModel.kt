/*
 * Builds the list of translatable languages with their offline model states, then republishes
 * single languages when a download or delete succeeds. The languages list is filled once, when the
 * ViewModel is created. Later changes are pushed through languageUpdates instead of a new list.
 */
package com.raltevo.simple.module.setting.offline

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.simple.bean.Language
import com.raltevo.simple.module.text.MLKitTextTranslate
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class OfflineLanguageManageViewModel : ViewModel() {

    val languages = MutableLiveData<List<Language>>()
    /**
     * With default settings this flow has no replay, so an update emitted while nothing collects
     * is lost.
     */
    val languageUpdates = MutableSharedFlow<Language>()

    init {
        viewModelScope.launch {
            languages.value = MLKitTextTranslate.allLanguages.map {
                // The display name uses the device's default locale, and sorting is by that
                // localized name.
                Language(it, Locale(it).displayName, offlineModelState = MLKitTextTranslate.getModelState(it))

            }.sortedBy {
                it.name
            }
        }
    }

    private suspend fun updateOfflineState(language: Language) {
        val modelState = MLKitTextTranslate.getModelState(language.language)
        // This mutates the same Language instance held in the languages list, so that entry
        // reflects the new state too.
        language.offlineModelState = modelState
        languageUpdates.emit(language)
    }

    fun deleteOfflineMode(language: Language) {
        viewModelScope.launch {
            if (MLKitTextTranslate.deleteLanguage(language.language)) {
                updateOfflineState(language)
            }
        }
    }

    fun downloadOfflineMode(language: Language) {
        viewModelScope.launch {
            if (MLKitTextTranslate.downloadLanguage(language.language).isSuccess) {
                updateOfflineState(language)
            }

            // After a successful downloadLanguage, state is read and emitted again once
            // waitDownloadLanguage succeeds, so one download can produce two updates.
            if (MLKitTextTranslate.waitDownloadLanguage(language.language).isSuccess) {
                updateOfflineState(language)
            }
        }

    }

}
