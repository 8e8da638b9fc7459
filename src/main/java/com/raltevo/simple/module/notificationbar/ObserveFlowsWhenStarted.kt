/*
 * Collects the view model flows only while the activity is STARTED; repeatOnLifecycle cancels them
 * on stop and relaunches them on restart.
 */
package com.raltevo.simple.module.notificationbar

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

@JvmSynthetic
internal suspend fun NotificationBarTranslateActivity.observeFlowsWhenStarted() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        launchFlowCollectors(this)
    }
}
