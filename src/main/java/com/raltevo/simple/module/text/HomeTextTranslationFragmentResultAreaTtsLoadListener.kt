/*
 * Handles TTS load events for the result area. Start swaps the speaking animation for the target
 * TTS animation. Success stops that animation and plays the audio through the shared TTS player
 * with a ResultTtsPlayListener, but only when the fragment is resumed and attached. onFinished
 * shows the error toast and resets the speaking animation.
 */
package com.raltevo.simple.module.text

import androidx.lifecycle.Lifecycle
import com.zenletia.ycfy.R
import com.raltevo.simple.lib.player.TtsPlayerManager
import com.raltevo.simple.lib.player.TtsUpLoadManger
import com.raltevo.simple.utils.ToastUtils

/**
 * 结果区域tts加载事件回调
 */
internal class HomeTextTranslationFragmentResultAreaTtsLoadListener(private val fragment: HomeTextTranslationFragment) :
    TtsUpLoadManger.LoadEventListener() {
    override fun onStarted() {
        fragment.apply {
            toggleSpeakingAnimation(false)
            toggleTargetTtsAnimation(true)
        }
    }

    override fun onSuccess(text: String, audioPath: String) {
        fragment.apply {
            toggleTargetTtsAnimation(false)
            //仅在页面处于前台时播放。
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                context?.run {
                    TtsPlayerManager.getInstance()
                        .play(this, audioPath, ResultTtsPlayListener(fragment, audioPath, this))
                }
            }
        }
    }

    override fun onFinished() {
        ToastUtils.showToastRes(R.string.ts_tts_play_error)
        fragment.apply {
            toggleTargetTtsAnimation(false)
            resetSpeakingAnimation()
        }
    }
}
