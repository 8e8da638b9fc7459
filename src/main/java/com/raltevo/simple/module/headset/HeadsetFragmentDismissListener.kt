package com.raltevo.simple.module.headset

import android.content.DialogInterface
import androidx.fragment.app.Fragment

/**
 * Closing the "headset disconnected" warning of a mode page goes back, as the back button does, to
 * the connection page. kind tells which page set it (2 free talk, 4 touch).
 */
class HeadsetFragmentDismissListener(
    private val fragment: Fragment,
    val kind: Int
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        fragment.activity?.onBackPressed()
    }
}
