/*
 * Singleton named "PhrasesLanguageSp"; instance and getInstance() both return the object itself.
 */
package com.raltevo.simple.sp

object PhrasesLanguageSp : BaseSharedPrefs() {
    @JvmField
    val instance = this

    @JvmStatic
    fun getInstance() = this

    override fun getPrefsName(): String {
        return "PhrasesLanguageSp"
    }
}
