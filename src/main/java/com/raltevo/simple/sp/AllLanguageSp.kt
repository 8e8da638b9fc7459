/*
 * BaseSharedPrefs singleton under the name "AllLanguageSp"; instance gives Java the object itself.
 */
package com.raltevo.simple.sp

object AllLanguageSp : BaseSharedPrefs() {
    @JvmField
    val instance = this

    override fun getPrefsName(): String {
        return "AllLanguageSp"
    }
}
