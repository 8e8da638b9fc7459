/*
 * Collects history only while the fragment is resumed, cancelling on pause and starting again on
 * each resume.
 */
package com.raltevo.simple.module.text

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun HomeTextTranslationFragment.observeResumedState() {
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        collectHistoryFlow()
    }
}
