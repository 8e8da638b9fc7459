/*
 * Hands each history list the manager's flow emits to updateHistoryList, suspending until that
 * flow ends or the caller is cancelled.
 */
package com.raltevo.simple.module.text

import com.raltevo.simple.history.TranslateHistoryManager
import kotlinx.coroutines.flow.collectLatest

internal suspend fun HomeTextTranslationFragment.collectHistoryFlow() {
    TranslateHistoryManager.getAllTransHistoryFlow()
        .collectLatest { updateHistoryList(it) }
}
