/*
 * Finds and deletes TTS .wav files under the directory from AppConfigManager.getTtsWavTempDir.
 * Both methods give up when it returns "-1".
 */
package com.raltevo.simple.utils

import android.content.Context
import android.text.TextUtils
import com.raltevo.simple.manager.AppConfigManager
import java.io.File

abstract class TtsFileUtils {

    companion object {
        @JvmStatic
        fun deleteTtsFile(context: Context?, file: File?) {
            // A null context or file makes this a no-op.
            context ?: return
            file ?: return
            val wavTempDir = AppConfigManager.getTtsWavTempDir(context)
            if (TextUtils.equals("-1", wavTempDir)) {
                return
            }
            // The file is deleted wherever it lives; the directory is read only to check for "-1".
            if (file.exists()) {
                file.delete()
            }
        }

        @JvmStatic
        fun getTtsFile(context: Context?, id: String?): File? {
            context ?: return null
            id ?: return null
            val wavTempDir = AppConfigManager.getTtsWavTempDir(context)
            if (TextUtils.equals("-1", wavTempDir)) {
                return null
            }
            // Builds <dir>/<id>.wav without creating the file or checking that it exists.
            return File(File(wavTempDir), "${id}.wav")
        }
    }
}
