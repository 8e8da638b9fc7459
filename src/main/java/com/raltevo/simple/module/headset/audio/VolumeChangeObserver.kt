package com.raltevo.simple.module.headset.audio

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.os.Looper

/**
 * Registered on Settings.System by HeadsetTranslateActivity; reports the music volume each time
 * it changes.
 */
class VolumeChangeObserver(
    val context: Context,
    private val onVolumeChanged: (Int) -> Unit
) : ContentObserver(Handler(Looper.getMainLooper())) {

    private var lastVolume = AudioManagerUtil.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

    override fun onChange(selfChange: Boolean) {
        val volume = AudioManagerUtil.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        if (volume != lastVolume) {
            lastVolume = volume
            onVolumeChanged(volume)
        }
    }
}
