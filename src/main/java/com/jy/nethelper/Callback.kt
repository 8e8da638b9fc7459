package com.jy.nethelper

/**
 * The host app's hooks. getCurrentLanguage gives the app's language as language + country code
 * (e.g. "en", "zhcn"); null when the host doesn't say.
 */
interface Callback {
    fun getCurrentLanguage(): String? = null
}
