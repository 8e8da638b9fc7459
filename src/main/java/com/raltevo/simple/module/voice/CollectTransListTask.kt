/*
 * Passes every historyFlow emission to a TransListFlowCollector, which fills the list and scrolls
 * toward targetId.
 */
package com.raltevo.simple.module.voice

/**
 * 收集语音翻译数据任务
 */
class CollectTransListTask(
    private val fragment: VoiceTranslationFragment,
    private val targetId: Long?
) {

    suspend fun run() {
        fragment.viewModel.historyFlow.collect(
            TransListFlowCollector(fragment, targetId)
        )
    }
}
