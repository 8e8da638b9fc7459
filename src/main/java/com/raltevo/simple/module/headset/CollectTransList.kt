/*
 * Passes history lists to list collectors: the free-mode fragment collects mFreeHistory while its
 * lifecycle is at least CREATED, and the touch variant collects mTouchHistory directly.
 */
package com.raltevo.simple.module.headset

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun HeadsetTranslateModeFreeFragment.collectTransList() {
    this.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
        viewModel.mFreeHistory.collect(TransListCollector(this@collectTransList))
    }
}

internal suspend fun collectTransList(fragment: HeadsetTranslateModeTouchFragment) {
    fragment.sharedViewModel.mTouchHistory.collect(HeadsetTransListCollector(fragment))
}
