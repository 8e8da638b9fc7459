/*
 * Applies a newly picked target language to the fragment's state, its label in binding view j, and
 * the speech handler's target locale.
 */
package com.raltevo.simple.module.headset

import com.raltevo.simple.bean.Language
import com.raltevo.simple.manager.SpeechLangManager
import com.raltevo.simple.utils.LogHelper

internal class TargetLanguageChangeHandler(
    private val fragment: HeadsetTranslateModeFreeFragment
) : (Language) -> Unit {
    override fun invoke(language: Language) {
        LogHelper.logInfo(fragment.logTag, language.toString())
        fragment.targetLanguage = language
        fragment.binding?.j?.text = language.name
        // The lookup reads back the target that was just stored. A code with no locale entry
        // leaves the previous target locale in place.
        SpeechLangManager.langCodeToLocale[fragment.targetLanguage.language]?.let {
            fragment.mSpeechHandler.targetLang = it
        }
    }
}
