/*
 * Handles touches on the second speaker's speak area. With no network connection it shows an error
 * toast and consumes every event. Otherwise the fragment's item-touch handling gets the first
 * claim. A release with little movement then starts the record-permission check for the second
 * speaker view.
 */
package com.raltevo.simple.module.headset

import android.view.MotionEvent
import android.view.View
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.FragmentHeadsetTranslateModeOutputLayoutBinding
import com.raltevo.simple.utils.NetworkUtils
import com.raltevo.simple.utils.ToastUtils

class SpeakAreaRecordTouchListener(private val fragment: HeadsetTranslateModeOutputFragment) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (!NetworkUtils.isNetworkConnected(fragment.requireContext())) {
            ToastUtils.showToastRes(R.string.ts_net_error)
            return true
        }

        // Once the fragment consumes the gesture, the tap check below is skipped.
        if (fragment.handleItemTouch(v, event)) return true

        // A release without much movement counts as a tap
        if (event.action == MotionEvent.ACTION_UP && fragment.isSmallMove(event)) {
            // A null binding casts to null and is passed on as a null view.
            val binding = fragment.binding as FragmentHeadsetTranslateModeOutputLayoutBinding?
            fragment.checkRecordPermission(binding?.secondSpeakerView)
            return true
        }

        // Any other event falls through to the view's own onTouchEvent.
        return false
    }
}
