/*
 * Keeps the speaker animation in step with playback of a downloaded pinyin file and, on a playback
 * error, tells the user and deletes that file.
 */
package com.raltevo.simple.module.notificationbar

import com.airbnb.lottie.LottieAnimationView
import com.zenletia.ycfy.R
import com.raltevo.simple.lib.player.MyPlayer
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.TtsFileUtils
import java.io.File

class PinYinPlayEventListener(
    private val lottieView: LottieAnimationView?,
    private val activity: NotificationBarTranslateActivity,
    private val filePath: String?
) : MyPlayer.PlayEventListener() {
    override fun onComplete() {
        // onComplete and onFinish reset the view the same way, stopping it on its last frame.
        lottieView?.cancelAnimation()
        lottieView?.setProgress(1f)
    }

    override fun onFinish() {
        lottieView?.cancelAnimation()
        lottieView?.setProgress(1f)
    }

    override fun onError2() {
        lottieView?.cancelAnimation()
        lottieView?.setProgress(1f)
        ToastUtils.showToastRes(R.string.ts_tts_play_error)

        // A null filePath skips the delete, leaving only the toast and the animation reset.
        filePath?.let {
            val ttsFile = File(it)
            TtsFileUtils.deleteTtsFile(activity,ttsFile)
        }
    }

    override fun onPrepared2() {
        lottieView?.playAnimation()
    }

}
