/*
 * Applies a newly picked source language to the fragment's state, its on-screen label in binding
 * view i, and the speech handler.
 */
package com.raltevo.simple.module.headset

import com.raltevo.simple.bean.Language
import com.raltevo.simple.manager.SpeechLangManager
import com.raltevo.simple.utils.LogHelper

internal class SourceLanguageChangeHandler(
    private val fragment: HeadsetTranslateModeFreeFragment
) : (Language) -> Unit {
    override fun invoke(language: Language) {
        LogHelper.logInfo(fragment.logTag, language.toString())
        fragment.sourceLanguage = language
        fragment.binding?.i?.text = language.name
        // If the language code has no locale entry, the speech handler keeps its previous source
        // locale.
        SpeechLangManager.langCodeToLocale[language.language]?.let {
            fragment.mSpeechHandler.sourceLang = it
        }
    }
}
