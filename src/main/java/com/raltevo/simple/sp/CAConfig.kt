/*
 * Singleton named "CAConfig"; instance and the already-initialized lazyConfig yield it, and get
 * reads a boolean with its default.
 */
package com.raltevo.simple.sp

object CAConfig : BaseSharedPrefs() {
    @JvmField
    val instance = this

    @JvmField
    val lazyConfig: Lazy<CAConfig> = lazyOf(this)

    fun get(key: String, defaultValue: Boolean): Boolean = getBoolean(key, defaultValue)

    override fun getPrefsName(): String {
        return "CAConfig"
    }
}
