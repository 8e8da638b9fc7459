package com.raltevo.simple.module.subtitle

import android.media.projection.MediaProjection

/**
 * Registered on the capture session. When the system or the user ends the projection, the float
 * service is told to stop translating (-4).
 */
class StartTranslateCallback : MediaProjection.Callback() {
    override fun onStop() {
        SubtitleTranslateManager.statusCallback?.invoke(-4)
    }
}
