/*
 * Applies a chosen target language. It stores the language, shows its name and sets the speech
 * handler's target locale.
 */
package com.raltevo.simple.module.headset

import com.raltevo.simple.bean.Language
import com.raltevo.simple.manager.SpeechLangManager
import com.raltevo.simple.utils.LogHelper

internal class TargetLanguageListener(
    private val fragment: HeadsetTranslateModeOutputFragment
) : (Language) -> Unit {
    override fun invoke(language: Language) {
        LogHelper.logInfo(fragment.logTag)
        // 改变已选语言
        fragment.targetLanguage = language
        fragment.binding?.tvTargetLanguage?.text = language.name
        // fragment.targetLanguage was just assigned, so this looks up the same code as
        // language.language. If no locale matches, the old target locale stays in place.
        SpeechLangManager.langCodeToLocale[fragment.targetLanguage.language]?.let { locale ->
            fragment.speechHandler.targetLang = locale
        }
    }
}
