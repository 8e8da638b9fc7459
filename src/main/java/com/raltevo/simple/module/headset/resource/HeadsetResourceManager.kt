package com.raltevo.simple.module.headset.resource

import android.content.Context
import com.raltevo.simple.utils.ExecutorsUtils
import java.io.File
import java.io.IOException

/**
 * Puts the headset screens' files where they read them: the "how to use" video that
 * HeadsetSettingsDetailUseDescActivity plays from filesDir is copied there from the app's assets.
 */
object HeadsetResourceManager {

    private const val INTRO_VIDEO = "headset_trans_intro.mp4"

    fun prepareHeadsetAssets(context: Context) {
        val appContext = context.applicationContext
        val target = File(appContext.filesDir, INTRO_VIDEO)
        if (target.exists()) return
        // Copied off the main thread; a half-written file is never left under the final name.
        ExecutorsUtils.singleThreadExecutor.execute {
            val temp = File(appContext.filesDir, "$INTRO_VIDEO.tmp")
            try {
                appContext.assets.open(INTRO_VIDEO).use { input ->
                    temp.outputStream().use { input.copyTo(it) }
                }
                temp.renameTo(target)
            } catch (_: IOException) {
                // Not bundled: the screen then shows no video, as it does for a missing file.
                temp.delete()
            }
        }
    }
}
