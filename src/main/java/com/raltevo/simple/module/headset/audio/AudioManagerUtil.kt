package com.raltevo.simple.module.headset.audio

import android.content.Context
import android.media.AudioManager
import com.raltevo.simple.utils.ApplicationUtils

/**
 * The system AudioManager of the headset screens (volume and audio route).
 */
object AudioManagerUtil {
    val audioManager: AudioManager by lazy {
        ApplicationUtils.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }
}
