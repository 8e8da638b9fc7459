package com.raltevo.simple.module.subtitle

import com.raltevo.simple.sp.BaseSharedPrefs

/**
 * Subtitle translation preferences: the chosen region, the float guide flag, the subtitle style and
 * the online time used today.
 */
object SubtitleTranslateSp : BaseSharedPrefs() {
    @JvmField
    val instance = this

    @JvmStatic
    fun getInstance() = this

    @JvmField
    val prefs = this

    override fun getPrefsName(): String {
        return "SubtitleTranslateSp"
    }
}
