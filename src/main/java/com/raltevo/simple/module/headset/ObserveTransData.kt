/*
 * Collects translation results while the fragment lifecycle is at least CREATED, and restarts
 * collection each time it re-enters that state.
 */
package com.raltevo.simple.module.headset

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun observeTransData(fragment: HeadsetTranslateModeTouchFragment) = fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
  collectTransData(fragment)
}
