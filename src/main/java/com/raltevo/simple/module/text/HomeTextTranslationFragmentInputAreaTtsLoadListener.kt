/*
 * Handles TTS load events for the input area. When loading starts, the loading animation is
 * swapped for the TTS animation. On success, the TTS animation stops and the downloaded audio goes
 * to the shared TTS player. onFinished shows the playback error toast, stops the TTS animation and
 * resets the loading animation.
 */
package com.raltevo.simple.module.text

import androidx.lifecycle.Lifecycle
import com.zenletia.ycfy.R
import com.raltevo.simple.lib.player.TtsPlayerManager
import com.raltevo.simple.lib.player.TtsUpLoadManger
import com.raltevo.simple.utils.ToastUtils

/**
 * 输入区域tts加载事件回调
 */
internal class HomeTextTranslationFragmentInputAreaTtsLoadListener(private val fragment: HomeTextTranslationFragment) :
    TtsUpLoadManger.LoadEventListener() {
    override fun onStarted() {
        fragment.apply {
            toggleLoadingAnimation(false)
            toggleTtsAnimation(true)
        }
    }

    override fun onSuccess(text: String, audioPath: String) {
        fragment.apply {
            toggleTtsAnimation(false)
            //仅在页面处于前台时播放。
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                // The fragment's context is null once it is detached, so playback is skipped then.
                context?.run {
                    TtsPlayerManager.getInstance()
                        .play(this, audioPath, HomeTextTranslationFragmentInputTtsRealStartPlayListener(fragment, audioPath, this))
                }
            }
        }
    }

    override fun onFinished() {
        ToastUtils.showToastRes(R.string.ts_tts_play_error)
        fragment.apply {
            toggleTtsAnimation(false)
            resetLoadingAnimation()
        }
    }
}
