package com.base.subscribe.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.base.subscribe.R

/**
 * The auto-renewal terms shown before a subscription is bought. Confirm (sub_confirm) runs
 * onConfirm, cancel (sub_cancel) only closes.
 */
abstract class SubBaseProtocolDialog : DialogFragment() {

    var onConfirm: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet as wide as the screen: its window does not float, so the size a page sets stays.
        setStyle(STYLE_NO_TITLE, R.style.SubProtocolSheet)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.sub_cancel)?.setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<View>(R.id.sub_confirm)?.setOnClickListener {
            dismissAllowingStateLoss()
            onConfirm?.invoke()
        }
    }
}
