package com.raltevo.simple.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Kind 0 reports a lost network to the NetworkChangeCallback's owner; any other kind shows the soft
 * keyboard for the given view.
 */
class NetLostRunnable(
    private val target: Any,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val owner = (target as NetworkChangeCallback).owner
                owner.netStatus = NetChangeObserver.NetStatus.STATUS_NO
                owner.networkType = NetChangeObserver.NetworkType.NETWORK_NO
                owner.listener?.onNetChange(false)
            }
            else -> {
                val view = target as View
                val inputManager = view.context.applicationContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
