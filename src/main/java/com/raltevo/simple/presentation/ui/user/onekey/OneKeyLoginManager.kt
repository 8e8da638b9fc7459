package com.raltevo.simple.presentation.ui.user.onekey

import android.app.Activity
import com.callaren.phonelogin.PhoneLoginHelper

/**
 * Starts the phone login (carrier one-key login, with the SMS-code login as its fallback) for the
 * app's screens.
 */
object OneKeyLoginManager {

    /**
     * Shows or hides the Huawei button under the login page.
     */
    fun setBottomBtnVisible(visible: Boolean) {
        PhoneLoginHelper.setBottomBtnShow(Pair(visible, visible))
    }

    fun startOneKeyLogin(activity: Activity, callback: SimpleLoginCallback) {
        PhoneLoginHelper.setLoginCallBack(callback)
        PhoneLoginHelper.startOneKeyLogin(activity)
    }
}
