package com.raltevo.simple.sp

import com.raltevo.simple.bean.Language
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.GsonUtil
import com.zenletia.ycfy.R

object ScreenTranslatorLanguageSp : BaseSharedPrefs() {
    @JvmField
    val instance = this

    @JvmStatic
    fun getInstance() = this

    /**
     * The source language as JSON; empty when none was saved.
     */
    fun getSourceLanguage(): String = getString("screen_source_language", "")

    /**
     * The target language as JSON; English when none was saved.
     */
    fun getTargetLanguage(): String = getString(
        "screen_target_language",
        GsonUtil.toJson2(Language("en", ApplicationUtils.getString(R.string.ts_main_english)))
    )

    fun getTarLanguage(): String = getTargetLanguage()

    override fun getPrefsName(): String {
        return "ScreenTranslatorLanguageSp"
    }
}
