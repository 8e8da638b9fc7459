/*
 * Provides a lazily built shared instance and the app's external TTS WAV temp directory path with
 * a trailing separator, or "-1" when unavailable.
 */
package com.raltevo.simple.manager

import android.content.Context
import java.io.File

class AppConfigManager {
    companion object {
        val instance: AppConfigManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppConfigManager() }

        // Get TTS WAV temp directory path
        @JvmStatic
        fun getTtsWavTempDir(context: Context): String =
            context.getExternalFilesDir("tts_wav_temp")?.absolutePath
                ?.plus(File.separator) ?: "-1"
    }
}
