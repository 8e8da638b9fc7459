/*
 * Singleton named "VoiceTranslatorLanguageSp"; instance and get() both return the object itself
 * for Java callers.
 */
package com.raltevo.simple.sp

object VoiceTranslatorLanguageSp : BaseSharedPrefs() {
    @JvmField
    val instance = this

    @JvmStatic
    fun get() = this

    override fun getPrefsName(): String {
        return "VoiceTranslatorLanguageSp"
    }
}
