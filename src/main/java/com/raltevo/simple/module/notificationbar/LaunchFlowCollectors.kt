/*
 * Launches the UI state, UI event and play event collectors as three separate coroutines in the
 * given scope, so one suspended collector never blocks the others.
 */
package com.raltevo.simple.module.notificationbar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 收集 [translateViewModel] 数据流
 */
@JvmSynthetic
internal fun NotificationBarTranslateActivity.launchFlowCollectors(
    scope: CoroutineScope
) {
    scope.launch {
        collectUiState()
    }
    scope.launch {
        collectUiEvents()
    }
    scope.launch {
        collectPlayEvents()
    }
}
