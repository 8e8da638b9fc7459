/*
 * Play listener for a TTS audio file that drives the fragment's loading animation from player
 * events: on when prepared, off on completion and reset on finish.
 */
package com.raltevo.simple.module.text

import android.content.Context
import com.zenletia.ycfy.R
import com.raltevo.simple.lib.player.MyPlayer
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.TtsFileUtils
import java.io.File

internal class HomeTextTranslationFragmentResultTtsRealStartPlayListener(private val fragment: HomeTextTranslationFragment,
                                                                         private val filePath: String,
                                                                         private val context: Context
) : MyPlayer.PlayEventListener() {

    override fun onPrepared2() {
        fragment.toggleLoadingAnimation(true)
    }

    override fun onComplete() {
        fragment.toggleLoadingAnimation(false)
    }

    /**
     * On an error, the toast is shown and the file at filePath is deleted through TtsFileUtils.
     * Unlike the input listener, filePath is non-null here, so the deletion always runs.
     */
    override fun onError2() {
        ToastUtils.showToastRes(R.string.ts_tts_play_error)
        val ttsFile = File(filePath)
        TtsFileUtils.deleteTtsFile(context, ttsFile)
    }

    override fun onFinish() {
        fragment.resetLoadingAnimation()
    }
}
