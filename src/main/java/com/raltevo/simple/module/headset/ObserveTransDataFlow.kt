/*
 * Suspends while collecting the view model's translation-result flow into a TransDataCollector
 * bound to this fragment.
 */
package com.raltevo.simple.module.headset

/**
 * 监听翻译结果
 */
internal suspend fun HeadsetTranslateModeOutputFragment.observeTransDataFlow() {
    viewModel.mTranslationResult.collect(TransDataCollector(this))
}
