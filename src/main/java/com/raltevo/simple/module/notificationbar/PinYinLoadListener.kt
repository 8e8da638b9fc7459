/*
 * Tracks the pinyin TTS download for one tapped speaker: shows a loading animation while fetching,
 * restores the play icon on failure, and on success plays the downloaded file through the shared
 * player.
 */
package com.raltevo.simple.module.notificationbar

import com.airbnb.lottie.LottieAnimationView
import com.raltevo.simple.lib.player.TtsPlayerManager
import com.raltevo.simple.lib.player.TtsUpLoadManger

class PinYinLoadListener(
    private val lottieView: LottieAnimationView?,
    private val activity: NotificationBarTranslateActivity
) : TtsUpLoadManger.LoadEventListener() {
    override fun onFailed(text: String?) {
        lottieView?.cancelAnimation()
        lottieView?.setProgress(1f)
        lottieView?.setAnimation("ts_lottie_home_play.json")
    }

    override fun onStarted() {
        lottieView?.setAnimation("ts_lottie_tts_loading.json")
        lottieView?.playAnimation()
    }

    override fun onSuccess(text: String, filePath: String) {
        lottieView?.cancelAnimation()
        // Swaps back to the play icon without starting it; PinYinPlayEventListener.onPrepared2
        // starts it once playback is ready.
        lottieView?.setAnimation("ts_lottie_home_play.json")
        val playerManager = TtsPlayerManager.getInstance()
        playerManager.play(
            activity = activity,
            url = filePath,
            listener = PinYinPlayEventListener(
                lottieView, activity, filePath
            )
        )
    }

}
