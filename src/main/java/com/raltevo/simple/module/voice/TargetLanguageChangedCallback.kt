/*
 * Applies a new right-side language by storing it as targetLanguage, showing its name in r and
 * passing that name to setStatusText with the flag false.
 */
package com.raltevo.simple.module.voice

import com.raltevo.simple.bean.Language
import com.raltevo.simple.utils.LogHelper

/**
 * 右侧语言选择回调
 */
internal class TargetLanguageChangedCallback(private val fragment: VoiceTranslationFragment): (Language) -> Unit {
    override fun invoke(lang: Language) {
        LogHelper.logInfo(fragment.TAG)
        fragment.targetLanguage = lang
        fragment.binding?.r?.text = lang.name
        fragment.setStatusText(lang.name, false)
    }
}
