/*
 * Handles each translation result: it stores a history row in the database, appends one new bean
 * to each of the headset and phone adapters, and scrolls both lists to their end. When auto-play
 * is on, the bean for the side opposite the speaker is marked as downloading and pending play.
 * That bean is recorded as the fragment's current play bean and played one second later. When
 * auto-play is off, the Bluetooth SCO audio mode is reset instead. Finally the view model's result
 * is set back to null.
 */
package com.raltevo.simple.module.headset

import com.raltevo.simple.database.AppDatabase
import com.raltevo.simple.database.bean.HeadsetTransModeOutputHistoryBean
import com.raltevo.simple.module.headset.bluetooth.BluetoothScoManager
import com.raltevo.simple.module.voice.VoiceTransData
import com.raltevo.simple.sp.HeadsetTranslateLanguageSp
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.LogHelper
import com.raltevo.simple.utils.UiRunner
import kotlinx.coroutines.flow.FlowCollector

/**
 * 监听翻译
 */
internal class TransDataCollector(private val fragment: HeadsetTranslateModeOutputFragment) :
    FlowCollector<VoiceTransData?> {
    override suspend fun emit(value: VoiceTransData?) {
        LogHelper.logInfo(fragment.logTag)
        // Null results are skipped after logging, including the null this collector writes back at
        // the end.
        value ?: return
        // Separate headset and phone beans let the play flags set on one list's item stay off the
        // other; each is given id 0.
        val headsetBean = HeadsetTransModeOutputHistoryBean(
            0,
            value.srcCode,
            value.dstCode,
            value.srcContent,
            value.dstContent,
            value.isLeft
        )
        val phoneBean = HeadsetTransModeOutputHistoryBean(
            0, value.srcCode, value.dstCode, value.srcContent, value.dstContent,
            value.isLeft
        )

        // Writes the result to the history table as a third bean, apart from the two adapter
        // beans.
        AppDatabase.getDatabase(ApplicationUtils.getContext())
            .headsetTransModeOutputDao()
            .insert(
                HeadsetTransModeOutputHistoryBean(
                    0, value.srcCode, value.dstCode, value.srcContent, value.dstContent,
                    value.isLeft
                )
            )
        fragment.hideStatusViews()

        //当前是否是自动播放
        val isAutoPlay = !HeadsetTranslateLanguageSp.getSp().getBoolean(
            "aissfyg_key_is_not_auto_play", false
        )

        // A left-side result marks the phone bean for playback; a right-side result marks the
        // headset bean.
        if (isAutoPlay) {
            if (value.isLeft) {
                phoneBean.isDowning = true
                phoneBean.isPendPlay = true
            } else {
                headsetBean.isDowning = true
                headsetBean.isPendPlay = true
            }
        }

        //蓝牙耳机
        fragment.headsetAdapter.apply {
            // The counts taken before and after the append give the inserted range: with 4 items
            // before, one insert is reported at index 4.
            val previousItemCount = items.size
            items.add(headsetBean)
            val currentItemCount = items.size

            // 更新范围插入的内容
            notifyItemRangeInserted(previousItemCount, currentItemCount - previousItemCount)
        }

        //手机
        fragment.phoneAdapter.apply {
            val previousItemCount = items.size
            items.add(phoneBean)
            val currentItemCount = items.size

            // 更新范围插入的内容
            notifyItemRangeInserted(previousItemCount, currentItemCount - previousItemCount)
        }

        // 再次读取设置：自动播放时延迟播放当前条目，否则重置音频模式
        if (HeadsetTranslateLanguageSp.getSp().getBoolean("aissfyg_key_is_not_auto_play", false)) {
            // With auto-play off, nothing is queued and only the audio mode is reset.
            BluetoothScoManager.resetAudioMode()
        } else {
            if (value.isLeft) {
                // Position minus 1 is the index of the last item: with 5 items it is 4.
                val position = fragment.headsetAdapter?.items?.size ?: 0
                fragment.currentPlayBean = CurrentPlayBean(position - 1, phoneBean, false)
            } else {
                val position = fragment.phoneAdapter?.items?.size ?: 0
                fragment.currentPlayBean = CurrentPlayBean(position - 1, headsetBean, true)
            }
            // Playback of currentPlayBean is posted through UiRunner to run after 1000 ms.
            UiRunner.postDelayed(1000) { fragment.playCurrentBean() }
        }

        //蓝牙耳机滚动翻译结果，显示最后一个内容
        val headsetScrollIndex = fragment.headsetAdapter?.items?.size ?: 0
        // The zero check keeps scrollToPosition from being given -1.
        if (headsetScrollIndex != 0) {
            fragment.binding?.headsetRecyclerView?.scrollToPosition(
                headsetScrollIndex - 1
            )
        }

        //手机滚动翻译结果，显示最后一个内容
        val phoneScrollIndex = fragment.phoneAdapter?.items?.size ?: 0
        if (phoneScrollIndex != 0) {
            fragment.binding?.phoneRecyclerView?.scrollToPosition(
                phoneScrollIndex - 1
            )
        }

        // The null written here reaches the null check above, which drops it.
        fragment.viewModel.mTranslationResult.value = null

    }
}
