/*
 * Shows which speaker is active from an integer state. 0 selects the first speaker and shows its
 * indicator. 1 does the same for the second. 2 clears both.
 */
package com.raltevo.simple.module.headset

import android.view.View

internal class SpeakerStateObserver(
    private val fragment: HeadsetTranslateModeOutputFragment
) : (Int) -> Unit {
    override fun invoke(type: Int) {
        // Any other value leaves the views unchanged. Each branch sets both speaker views and both
        // indicators, so none of the old state is left behind.
        when (type) {
            0 -> {
                // All writes go through binding?, so nothing happens when the view binding is
                // null.
                fragment.binding?.secondSpeakerView?.isSelected = false
                fragment.binding?.firstSpeakerView?.isSelected = true
                fragment.binding?.secondSpeakerIndicator?.visibility = View.GONE
                fragment.binding?.firstSpeakerIndicator?.visibility = View.VISIBLE
            }
            1 -> {
                fragment.binding?.firstSpeakerView?.isSelected = false
                fragment.binding?.secondSpeakerView?.isSelected = true
                fragment.binding?.secondSpeakerIndicator?.visibility = View.VISIBLE
                fragment.binding?.firstSpeakerIndicator?.visibility = View.GONE
            }
            2 -> {
                fragment.binding?.firstSpeakerView?.isSelected = false
                fragment.binding?.secondSpeakerView?.isSelected = false
                fragment.binding?.secondSpeakerIndicator?.visibility = View.GONE
                fragment.binding?.firstSpeakerIndicator?.visibility = View.GONE
            }
        }
    }
}
