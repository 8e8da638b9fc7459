/*
 * Play listener for input-area TTS audio that mirrors player events onto the fragment's loading
 * animation: prepared turns it on, completion turns it off and finish resets it.
 */
package com.raltevo.simple.module.text

import android.content.Context
import com.zenletia.ycfy.R
import com.raltevo.simple.lib.player.MyPlayer
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.TtsFileUtils
import java.io.File

internal class HomeTextTranslationFragmentInputTtsRealStartPlayListener(private val fragment: HomeTextTranslationFragment,
    private val filePath: String?,
    private val context: Context) : MyPlayer.PlayEventListener() {

    override fun onPrepared2() {
        fragment.toggleLoadingAnimation(true)
    }

    override fun onComplete() {
        fragment.toggleLoadingAnimation(false)
    }

    override fun onError2() {
        ToastUtils.showToastRes(R.string.ts_tts_play_error)
        // On an error, the toast is shown first and then the audio file is deleted. A null
        // filePath skips the deletion.
        filePath?.let {
            val ttsFile = File(it)
            TtsFileUtils.deleteTtsFile(context, ttsFile)
        }
    }

    override fun onFinish() {
        fragment.resetLoadingAnimation()
    }
}
