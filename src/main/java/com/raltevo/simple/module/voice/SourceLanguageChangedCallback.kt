/*
 * Applies a new left-side language by storing it as currentLanguage, showing its name in p and
 * passing that name to setStatusText with the flag true.
 */
package com.raltevo.simple.module.voice

import com.raltevo.simple.bean.Language
import com.raltevo.simple.utils.LogHelper

/**
 * 左侧语言选择回调
 */
internal class SourceLanguageChangedCallback(private val fragment: VoiceTranslationFragment): (Language) -> Unit {
    override fun invoke(lang: Language) {
        LogHelper.logInfo(fragment.TAG)
        fragment.currentLanguage = lang
        fragment.binding?.p?.text = lang.name
        fragment.setStatusText(lang.name, true)
    }
}
