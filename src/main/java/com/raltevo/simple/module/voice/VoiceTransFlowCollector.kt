/*
 * Turns each non-null translation result into a VoiceTransBean, stores it through insertWithLimit
 * with a limit of 100, appends it to the adapter and scrolls to the end; with autoPlay on, it also
 * requests TTS for the translated text and records the bean as the current play.
 */
package com.raltevo.simple.module.voice

import com.raltevo.simple.database.bean.VoiceTransBean
import com.raltevo.simple.history.TranslateHistoryManager
import com.raltevo.simple.lib.player.TtsUpLoadManger
import com.raltevo.simple.utils.LogHelper
import kotlinx.coroutines.flow.FlowCollector

/**
 * 语音翻译流收集器
 */
class VoiceTransFlowCollector(
    private val fragment: VoiceTranslationFragment
) : FlowCollector<VoiceTransData?> {

    override suspend fun emit(value: VoiceTransData?) {
        LogHelper.logInfo(fragment.TAG, value.toString())
        if (value == null) return
        // The bean is built with id 0, and the value returned by the insert replaces it.
        val bean = VoiceTransBean(
            0L,
            value.srcCode,
            value.dstCode,
            value.srcContent,
            value.dstContent,
            value.isLeft
        )
        // The row keeps the stored id, by which the popup deletes it and a reopen finds it.
        bean.id = TranslateHistoryManager.voiceTransDaoLazy.value.insertWithLimit(bean, 100)
        fragment.getAdapter()?.apply {
            // Read before the add, because an empty list gets a full refresh instead of a range
            // insert.
            val isEmpty = isEmpty()
            val start = items.size
            items.add(bean)
            onDataUpdated?.invoke()
            if (isEmpty) notifyDataSetChanged() else notifyItemRangeInserted(
                start,
                items.size - start
            )
        }
        if (fragment.autoPlay) {
            bean.isDowning = true
            bean.isPendPlay = true
            // 播放翻译后内容
            fragment.context?.let {
                TtsUpLoadManger.load(
                    it,
                    bean.dstCode!!,
                    bean.dstContent,
                    fragment.mLoadListener
                )
            }
            // The new row is last, so its index is size - 1; four items give 3, and with no
            // adapter this becomes -1.
            val position = fragment.getAdapter()?.items?.size ?: 0
            fragment.currentPlay = CurrentPlayBean(position - 1, bean)
        }

        val count = fragment.getAdapter()?.items?.size ?: 0
        if (count != 0) fragment.binding?.k?.scrollToPosition(count - 1)

    }
}
