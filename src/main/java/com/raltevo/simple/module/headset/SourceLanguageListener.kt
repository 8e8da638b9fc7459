/*
 * Applies a chosen source language. It stores the language, shows its name and updates the speech
 * handler's source locale.
 */
package com.raltevo.simple.module.headset

import com.raltevo.simple.bean.Language
import com.raltevo.simple.manager.SpeechLangManager
import com.raltevo.simple.utils.LogHelper

internal class SourceLanguageListener(
    private val fragment: HeadsetTranslateModeOutputFragment
) : (Language) -> Unit {
    override fun invoke(language: Language) {
        LogHelper.logInfo(fragment.logTag)
        fragment.sourceLanguage = language
        fragment.binding?.tvSourceLanguage?.text = language.name
        // When the code has no entry in langCodeToLocale, the label still changes but the speech
        // handler keeps its old locale.
        SpeechLangManager.langCodeToLocale[language.language]?.let { locale ->
            fragment.speechHandler.sourceLang = locale
        }
    }
}
