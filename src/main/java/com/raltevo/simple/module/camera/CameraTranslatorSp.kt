/*
 * Gives one lazily created, synchronized shared-preferences store under the name from
 * getPrefsName, plus the key under which the default camera translation mode is kept.
 */
package com.raltevo.simple.module.camera

import com.raltevo.simple.sp.BaseSharedPrefs

/**
 * 翻译语言SP
 */
class CameraTranslatorSp: BaseSharedPrefs() {

    override fun getPrefsName(): String {
        return "CameraTranslatorLanguageSp"
    }

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CameraTranslatorSp() }

        const val KEY_DEFAULT_TRANSLATE_MODE = "default_translate_mode"
    }
}
