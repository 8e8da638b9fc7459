/*
 * Names the preferences file that holds the notification bar translation settings.
 */
package com.raltevo.simple.module.notificationbar

import com.raltevo.simple.sp.BaseSharedPrefs

object NotificationBarTransSp : BaseSharedPrefs() {

    override fun getPrefsName(): String {
        return "notification_bar_trans_prefs"
    }
}
