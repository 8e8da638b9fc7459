/*
 * Collects view-model events while the lifecycle is at least CREATED, restarting collection
 * whenever it comes back there.
 */
package com.raltevo.simple.module.text

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun HomeTextTranslationFragment.observeCreatedState() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectViewModelFlow()
    }
}
