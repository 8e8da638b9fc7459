/*
 * Suspends for the fragment's lifetime, rerunning observeTranslatorState whenever its lifecycle
 * reaches CREATED and cancelling it on destruction.
 */
package com.raltevo.simple.module.camera.preview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LifecycleCreatedCollector(
    private val fragment: CameraTranslationFragment
) {
    /**
     * 挂起协程，在 Fragment 生命周期处于 CREATED 及以上时收集数据流
     */
    suspend fun collect() = fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
        fragment.observeTranslatorState()
    }
}
