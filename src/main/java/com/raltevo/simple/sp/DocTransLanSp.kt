/*
 * Singleton named "DocTransLanSp"; instance and default() both return the object itself.
 */
package com.raltevo.simple.sp

object DocTransLanSp : BaseSharedPrefs() {
    @JvmField
    val instance = this

    fun default() = this

    override fun getPrefsName(): String {
        return "DocTransLanSp"
    }
}
