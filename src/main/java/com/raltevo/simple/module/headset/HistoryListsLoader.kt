/*
 * Starts loading the source and target history lists in two separate coroutines.
 */
package com.raltevo.simple.module.headset

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun HeadsetTranslateModeOutputFragment.loadHistoryLists(scope: CoroutineScope) {
    scope.launch {

        // Reading the property runs its getter, which does the load.
        loadSourceHistory
    }
    scope.launch {

        loadTargetHistory
    }
}
