/*
 * Turns the system's close-system-dialogs broadcast into a home-key callback. HomeKeyReceiver
 * filters each intent by action and then by its reason extra, and closeDialogFilter matches the
 * same action for registering such a receiver, which can be kept in receiver.
 */
package com.raltevo.simple.module.screen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils

class HomeKeyObserver {
    var receiver: BroadcastReceiver? = null
    val closeDialogFilter: IntentFilter =
        IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)

    interface KeyDownCallback {
        fun onHomeKeyDown()
    }

    class HomeKeyReceiver(val callback: KeyDownCallback?) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null callback turns every broadcast into a no-op, so the receiver can be built
            // before a listener exists.
            if (intent == null || callback == null) {
                return
            }
            val action = intent.action
            if (TextUtils.isEmpty(action)) {
                return
            }
            if (!TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                return
            }
            // A missing or empty reason returns early, and reasons other than the three below are
            // ignored.
            val reason = intent.getStringExtra("reason")
            if (TextUtils.isEmpty(reason)) {
                return
            }
            // home key, recent apps or gesture navigation closed the system dialogs
            if (TextUtils.equals(reason, "homekey")
                || TextUtils.equals(reason, "recentapps")
                || TextUtils.equals(reason, "fs_gesture")
            ) {
                callback.onHomeKeyDown()
            }
        }
    }

}
