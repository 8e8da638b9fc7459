package com.raltevo.simple.utils

/**
 * Tells the owner's listener that a network is there again: kind 0 after a loss, kind 1 after a
 * change of transport.
 */
class NetChangeNotifyRunnable(
    private val callback: NetworkChangeCallback,
    private val networkType: NetChangeObserver.NetworkType,
    private val kind: Int
) : Runnable {

    override fun run() {
        // The owner's state (networkType) was already updated when this was posted.
        callback.owner.listener?.onNetChange(true)
    }
}
