package com.raltevo.simple.module.headset

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun HeadsetTranslateModeFreeFragment.collectTransList() {
    // Stops below CREATED and restarts with a fresh collector.
    this.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
        viewModel.historyList.collect(TransListCollector(this@collectTransList))
    }
}
