/*
 * Singleton named "AppConfigSp"; instance and getInstance() both return the object itself.
 */
package com.raltevo.simple.sp

object AppConfigSp : BaseSharedPrefs() {
    @JvmField
    val instance = this

    @JvmStatic
    fun getInstance() = this

    override fun getPrefsName(): String {
        return "AppConfigSp"
    }
}
