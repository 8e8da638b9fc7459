/*
 * Applies each non-null translation result to the newest history entry. The entry is changed only
 * when it is final: it gets the translated text and is saved to the database. Its row is
 * refreshed, speech is optionally queued and the list scrolls down. For every non-null value, the
 * shared result is then reset to null, whether or not anything was applied.
 */
package com.raltevo.simple.module.headset

import com.raltevo.simple.database.AppDatabase
import com.raltevo.simple.lib.player.TtsUpLoadManger
import com.raltevo.simple.module.voice.VoiceTransData
import com.raltevo.simple.sp.HeadsetTranslateLanguageSp
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.LogHelper
import kotlinx.coroutines.flow.FlowCollector

/**
 * 翻译结果收集器
 */
class TransResultCollector(
    private val fragment: HeadsetTranslateModeFreeFragment
) : FlowCollector<VoiceTransData?> {

    override suspend fun emit(value: VoiceTransData?) {
        value?.let { data ->
            fragment.getLastHistory()?.let { lastInventory ->
                LogHelper.log(fragment.logTag)
                // Non-final entries are left unchanged, so a result that arrives before the entry
                // is final is dropped when the value is cleared.
                if (lastInventory.isFinal) {
                    lastInventory.dstContent = data.dstContent
                    // The updated entry is written back through the DAO insert.
                    AppDatabase.getDatabase(ApplicationUtils.getContext()).headsetTransModeFreeDao()
                        .insert(lastInventory)
                    // Only the last row is refreshed, at index size minus one (row 9 of 10), with
                    // a dstContentChanged payload that allows a partial rebind.
                    fragment.mAdapter.let { adapter ->
                        adapter.notifyItemChanged(adapter.items.size - 1, "dstContentChanged")
                        // Auto-play runs unless the not-auto-play preference is true; it defaults
                        // to false, so playback is on by default.
                        if (!HeadsetTranslateLanguageSp.instance.getBoolean("aissfyg_key_is_not_auto_play", false)) {
                            // Marks the entry as downloading and pending play before TTS loading
                            // starts; without a context, loading is skipped but the flags and
                            // current play bean are still set.
                            lastInventory.isDowning = true
                            lastInventory.isPendPlay = true
                            fragment.context?.let { context ->
                                TtsUpLoadManger.load(
                                    context,
                                    lastInventory.dstCode!!,
                                    lastInventory.dstContent,
                                    fragment.mLoadListener
                                )
                            }
                            // Records the last index, the entry and its side as the current play
                            // target.
                            fragment.currentPlayBean = CurrentPlayBeanModeFree(
                                adapter.items.size - 1,
                                lastInventory, lastInventory.isLeft
                            )
                        }
                        // Scrolling is skipped when the adapter holds no items.
                        if (adapter.items.size != 0) {
                            fragment.scrollToBottom()
                        }
                    }
                }
            }
            // 结果已处理，清空以免重复消费
            fragment.viewModel.mTranslationResult.value = null
        }
    }
}
