/*
 * Names the SharedPreferences file "WebTransSp" through BaseSharedPrefs and exposes this singleton
 * to Java as instance and prefs.
 */
package com.raltevo.simple.module.webpage

import com.raltevo.simple.sp.BaseSharedPrefs

object WebTransSp : BaseSharedPrefs() {
    @JvmField
    val instance = this

    @JvmField
    val prefs = this

    override fun getPrefsName(): String {
        return "WebTransSp"
    }
}
