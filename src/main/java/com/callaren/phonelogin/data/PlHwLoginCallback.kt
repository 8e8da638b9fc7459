package com.callaren.phonelogin.data

/**
 * The host of the Huawei login page (HwLoginFrag): onLogin comes when the login button is tapped
 * with the agreements accepted, and the host signs in.
 */
interface PlHwLoginCallback {
    fun onLogin()
}
