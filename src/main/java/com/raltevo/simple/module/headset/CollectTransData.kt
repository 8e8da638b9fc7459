/*
 * Pipes each translation result from the shared view model into HeadsetTransDataCollector.
 */
package com.raltevo.simple.module.headset

internal suspend fun collectTransData(fragment: HeadsetTranslateModeTouchFragment) {
    fragment.sharedViewModel.mTranslationResult.collect(HeadsetTransDataCollector(fragment))
}
