/*
 * Suspends while collecting the view model's output-history flow into a HistoryCollector bound to
 * this fragment.
 */
package com.raltevo.simple.module.headset

/**
 * 翻译历史数据监听
 */
internal suspend fun HeadsetTranslateModeOutputFragment.observeHistoryFlow() {
    viewModel.mOutputHistory.collect(HistoryCollector(this))
}
