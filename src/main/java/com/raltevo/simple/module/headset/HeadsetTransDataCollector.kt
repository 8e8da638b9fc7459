/*
 * Stores each non-null translation result as a HeadsetTransBean in the database, appends it to the
 * fragment's adapter list, may start speech loading for it, and scrolls the list to it. Setting
 * mTranslationResult back to null at the end consumes the result, and that null is then skipped on
 * entry.
 */
package com.raltevo.simple.module.headset

import android.view.View
import com.raltevo.simple.database.AppDatabase
import com.raltevo.simple.database.bean.HeadsetTransBean
import com.raltevo.simple.lib.player.TtsUpLoadManger
import com.raltevo.simple.module.voice.VoiceTransData
import com.raltevo.simple.sp.HeadsetTranslateLanguageSp
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.LogHelper
import kotlinx.coroutines.flow.FlowCollector

class HeadsetTransDataCollector(
    private val fragment: HeadsetTranslateModeTouchFragment
) : FlowCollector<VoiceTransData?> {

    override suspend fun emit(value: VoiceTransData?) {
        val logTag = fragment.logTag
        value.toString()
        LogHelper.logInfo(logTag)
        value ?: return
        val voiceTransData: VoiceTransData = value
        val bean = HeadsetTransBean(
            0L,
            voiceTransData.srcCode,
            voiceTransData.dstCode,
            voiceTransData.srcContent,
            voiceTransData.dstContent,
            voiceTransData.isLeft
        )
        AppDatabase.getDatabase(ApplicationUtils.getContext()).headsetTransDao().insert(bean)
        fragment.adapter?.run {
            // Example: with 3 items, insertIndex is 3 and one inserted item is announced at
            // position 3.
            val insertIndex = items.size
            items.add(bean)
            notifyItemRangeInserted(insertIndex, items.size - insertIndex)
        }
        val headsetLanguageSp = HeadsetTranslateLanguageSp.instance
        // Auto playback stays on unless this flag is stored as true, and a missing key counts as
        // false.
        val isNotAutoPlay: Boolean = headsetLanguageSp.getBoolean("aissfyg_key_is_not_auto_play", false)
        if (!isNotAutoPlay) {
            bean.isDowning = true
            bean.isPendPlay = true
            fragment.context?.run {
                val dstCode = bean.dstCode!!
                TtsUpLoadManger.load(this, dstCode, bean.dstContent, fragment.loadListener)
            }
            // The playing index is the last adapter position, which is the bean just appended, or
            // -1 when there is no adapter.
            fragment.currentPlayBean =
                CurrentHeadsetPlayBean((fragment.adapter?.items?.size ?: 0) - 1, bean)
        }
        val adapterItemCount = fragment.adapter?.items?.size ?: 0
        fragment.binding?.b?.visibility = View.GONE
        // The guard keeps position -1 from being requested on an empty list.
        if (adapterItemCount != 0) fragment.binding?.d?.scrollToPosition(adapterItemCount - 1)
        fragment.sharedViewModel.mTranslationResult.value = null
    }
}
