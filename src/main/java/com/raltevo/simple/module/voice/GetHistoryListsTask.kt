/*
 * Loads the source and target language histories in two child coroutines of the given scope; run
 * returns without waiting for either.
 */
package com.raltevo.simple.module.voice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 获取历史记录列表任务
 */
class GetHistoryListsTask(
    private val fragment: VoiceTranslationFragment
) {

    suspend fun run(scope: CoroutineScope) {
        scope.launch {
            LoadSourceHistoryTask(fragment).run()
        }
        scope.launch {
            LoadTargetHistoryTask(fragment).run()
        }
    }
}
