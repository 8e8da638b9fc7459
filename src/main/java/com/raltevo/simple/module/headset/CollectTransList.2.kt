package com.raltevo.simple.module.headset

/**
 * Suspends while collecting, ending only when the flow ends or the coroutine is cancelled.
 */
internal suspend fun collectTransList(fragment: HeadsetTranslateModeTouchFragment) {
    fragment.transViewModel.transList.collect(HeadsetTransListCollector(fragment))
}
