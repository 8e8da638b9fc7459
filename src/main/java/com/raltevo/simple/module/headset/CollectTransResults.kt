/*
 * Passes each translation result to a TransResultCollector, collecting only while the fragment's
 * lifecycle is at least CREATED.
 */
package com.raltevo.simple.module.headset

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * 收集翻译结果
 */
internal suspend fun HeadsetTranslateModeFreeFragment.collectTransResults() {
    this.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
        viewModel.mTranslationResult.collect(TransResultCollector(this@collectTransResults))
    }
}
