/*
 * Singleton named "HeadsetTranslateLanguageSp"; instance, getInstance(), getPrefs() and getSp()
 * all return the object itself, for Java callers.
 */
package com.raltevo.simple.sp

object HeadsetTranslateLanguageSp : BaseSharedPrefs() {
    @JvmField
    val instance = this

    @JvmStatic
    fun getInstance() = this

    @JvmStatic
    fun getPrefs() = this

    @JvmStatic
    fun getSp() = this

    override fun getPrefsName(): String {
        return "HeadsetTranslateLanguageSp"
    }
}
