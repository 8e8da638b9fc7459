package com.raltevo.simple.module.notificationbar

import androidx.recyclerview.widget.RecyclerView
import com.zenletia.ycfy.R

/**
 * Suspends until playEventFlow completes or the calling coroutine is cancelled.
 */
internal suspend fun NotificationBarTranslateActivity.collectPlayEvents() {
    translateViewModel.playEventFlow
        .collect {
            when(it) {
                is TtsPlayer.Event.Complete -> Unit
                is TtsPlayer.Event.Next -> {
                    val ttsView by bind<RecyclerView>(R.id.tts_list_view)
                    // Targets the child after currentIndex; getChildAt gives null when that child
                    // is not laid out.
                    val itemView = ttsView?.getChildAt(it.currentIndex + 1)
                    val pinyinView = itemView?.findViewById<PinyinView>(R.id.itemTvCache)
                    ttsView?.scrollToPosition(it.currentIndex + 1)
                    pinyinView?.showLoading()
                }
            }
        }
}
