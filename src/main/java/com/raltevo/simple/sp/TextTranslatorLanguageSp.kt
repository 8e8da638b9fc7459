/*
 * Singleton named "TextTranslatorLanguageSp"; ApplicationUtils reads the offline switch from it.
 */
package com.raltevo.simple.sp

object TextTranslatorLanguageSp : BaseSharedPrefs() {
    @JvmStatic
    fun getInstance() = this

    override fun getPrefsName(): String {
        return "TextTranslatorLanguageSp"
    }
}
