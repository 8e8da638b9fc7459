/*
 * Runs deleteAllVoiceRecords on the IO dispatcher, then, back on the calling context, empties the
 * adapter's items and notifies its listener and the list.
 */
package com.raltevo.simple.module.voice

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 清空所有语音记录任务
 */
class ClearAllRecordTask(
    private val fragment: VoiceTranslationFragment
) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            deleteAllVoiceRecords()
        }
        // 清空完成后更新界面
        fragment.getAdapter()?.apply {
            items.clear()
            onDataUpdated?.invoke()
            notifyDataSetChanged()
        }
    }
}
