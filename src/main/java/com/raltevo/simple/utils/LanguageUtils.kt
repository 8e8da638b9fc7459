/*
 * Reads the device-wide locale from system resources rather than the app's own configuration and
 * returns its language code. It falls back to the hello_system_language_code string when the code
 * is empty or reading throws.
 */
package com.raltevo.simple.utils

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import com.zenletia.ycfy.R
import java.util.Locale

object LanguageUtils {
    /**
     * Alias that returns the same value as getSystemLanguage.
     */
    fun getSystemLanguageCode(): String = getSystemLanguage()

    /**
     * 获取系统的语言类型
     */
    fun getSystemLanguage(): String {
        try {
            val configuration: Configuration = Resources.getSystem().configuration
            // From API 24 the first entry of the locale list is used, while older versions expose
            // only the single locale field.
            val locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.locales[0]
            } else {
                configuration.locale
            }
            return if (TextUtils.isEmpty(locale.language)) ApplicationUtils.getString(R.string.hello_system_language_code) else locale.language
        } catch (e: Exception) {
            // After an exception, control falls through to the fallback return below.
            e.message
        }
        return ApplicationUtils.getString(R.string.hello_system_language_code)
    }
}
