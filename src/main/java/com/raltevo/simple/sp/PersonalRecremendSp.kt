/*
 * BaseSharedPrefs singleton named "PersonalRecremendSp"; instance exposes it to Java.
 */
package com.raltevo.simple.sp

object PersonalRecremendSp : BaseSharedPrefs() {
    @JvmField
    val instance = this

    override fun getPrefsName(): String {
        return "PersonalRecremendSp"
    }
}
