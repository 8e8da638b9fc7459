/*
 * Relays player events for result-area TTS to the fragment: preparation starts the speaking
 * animation, completion stops it, and finish resets it.
 */
package com.raltevo.simple.module.text

import android.content.Context
import com.zenletia.ycfy.R
import com.raltevo.simple.lib.player.MyPlayer
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.TtsFileUtils
import java.io.File

class ResultTtsPlayListener(
    private val fragment: HomeTextTranslationFragment,
    private val filePath: String?,
    private val context: Context
) : MyPlayer.PlayEventListener() {

    override fun onPrepared2() {
        fragment.toggleSpeakingAnimation(true)
    }

    override fun onComplete() {
        fragment.toggleSpeakingAnimation(false)
    }

    override fun onError2() {
        ToastUtils.showToastRes(R.string.ts_tts_play_error)
        // A playback error shows a toast and deletes the TTS file at filePath; with a null path
        // only the toast appears.
        filePath?.let { path ->
            TtsFileUtils.deleteTtsFile(context, File(path))
        }
    }

    override fun onFinish() {
        fragment.resetSpeakingAnimation()
    }
}
