package com.raltevo.simple.module.notificationbar

import com.airbnb.lottie.LottieAnimationView
import com.raltevo.simple.lib.player.TtsPlayerManager
import com.raltevo.simple.lib.player.TtsUpLoadManger

/**
 * Plays the pronunciation whose speaker was tapped: pinyin is voiced through the TTS service, an
 * English symbol from its audio URL. The tapped speaker animates while it plays.
 * Suspends until playEventFlow completes or the calling coroutine is cancelled.
 */
internal suspend fun NotificationBarTranslateActivity.collectPlayEvents() {
    viewModel.playEventFlow
        .collect { (item, view) ->
            val lottieView = view as? LottieAnimationView
            // Playback in progress is stopped first, so two clips never play over each other.
            TtsPlayerManager.getInstance().stop()
            when (item.type) {
                PronunciationType.CHINESE_PINYIN -> TtsUpLoadManger.loadPinYin(
                    this, item.speakText, viewModel.uiStateFlow.value?.sourceText ?: viewModel.sourceText,
                    PinYinLoadListener(lottieView, this)
                )
                PronunciationType.ENGLISH_SYMBOL -> TtsPlayerManager.getInstance()
                    .play(this, item.speakText, UrlPlayEventListener(lottieView))
            }
        }
}
