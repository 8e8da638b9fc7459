/*
 * Collects translation results only while the lifecycle is at least CREATED; collection is
 * cancelled below that state and restarted when it returns.
 */
package com.raltevo.simple.module.headset

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * 生命周期包裹
 */
internal suspend fun HeadsetTranslateModeOutputFragment.observeTransDataLifecycle() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
        observeTransDataFlow()
    }
}
