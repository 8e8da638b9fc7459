/*
 * Collects history only while the lifecycle is at least CREATED; collection is cancelled below
 * that state and restarted when it returns.
 */
package com.raltevo.simple.module.headset

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * 生命周期限制
 */
internal suspend fun HeadsetTranslateModeOutputFragment.observeHistoryLifecycle() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
        observeHistoryFlow()
    }
}
