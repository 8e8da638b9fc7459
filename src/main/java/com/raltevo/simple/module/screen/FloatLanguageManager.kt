package com.raltevo.simple.module.screen

import com.raltevo.simple.bean.Language
import com.raltevo.simple.sp.ScreenTranslatorLanguageSp
import com.raltevo.simple.utils.GsonUtil

/**
 * Languages are stored as JSON Language objects and only their language field is returned. The
 * source language is read from key screen_source_language, the target language from
 * getTarLanguage().
 */
object FloatLanguageManager {

    /**
     * 取得源语言
     */
    fun getSourceLanguage(): String {
        // Nothing is stored until the screen translation page has applied its language list; the
        // page's fallback is English.
        return GsonUtil.fromJsonToClass(
            Language::class.java,
            ScreenTranslatorLanguageSp.getInstance().getString("screen_source_language", "")
        )?.language ?: "en"
    }

    /**
     * 取得目标语言
     */
    fun getTargetLanguage(): String {
        return GsonUtil.fromJsonToClass(
            Language::class.java, ScreenTranslatorLanguageSp.getInstance().getTarLanguage()
        )?.language ?: "en"
    }

}
