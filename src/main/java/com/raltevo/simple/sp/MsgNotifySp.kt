/*
 * Singleton named "MsgNotifySp"; the fields instance and prefs both hold the object.
 */
package com.raltevo.simple.sp

object MsgNotifySp : BaseSharedPrefs() {
    @JvmField
    val instance = this

    @JvmField
    val prefs = this

    override fun getPrefsName(): String {
        return "MsgNotifySp"
    }
}
