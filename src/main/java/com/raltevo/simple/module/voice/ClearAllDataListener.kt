package com.raltevo.simple.module.voice

import androidx.lifecycle.lifecycleScope
import com.raltevo.simple.dialog.ClearRecordDialog
import kotlinx.coroutines.launch

/**
 * <pre>
 *     desc  : 清除所有数据确认窗回调
 *     Clear all data confirmation window callback
 * </pre>
 */
internal class ClearAllDataListener(
    private val fragment: VoiceTranslationFragment
) : ClearRecordDialog.OnClearRecordListener {

    /**
     * Playback is stopped before the records are cleared, so nothing keeps playing a record that
     * is being removed.
     */
    override fun onClearRecord() {
        //停止播放
        fragment.stopPlayback()

        // Tied to the fragment's lifecycle, so the clear is cancelled if that scope ends first.
        fragment.lifecycleScope.launch {
            //清空
            ClearAllRecordTask(fragment).run()
        }
    }
}
