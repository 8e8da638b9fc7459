package com.raltevo.simple.presentation.ui.user.onekey

import com.callaren.phonelogin.data.PlSimpleCallback
import com.tools.pay.PaySdk

/**
 * The phone-login events under the names the app's screens use. The phone-login module reports
 * through PlCallback: onTokenGot for the Huawei button, onSmsCodeSent for the Alipay button,
 * onError when a sign-in went through and the four-argument onLoginSuccess when it failed.
 */
open class SimpleLoginCallback : PlSimpleCallback() {

    override fun onTokenGot(token: String) {
        onLoginHuaweiLogin(token)
    }

    override fun onSmsCodeSent(telephone: String) {
        onLoginAliPayLogin(telephone)
    }

    override fun onError(errorMsg: String) {
        // The pay SDK shares the account: tell it a sign-in happened before the screen asks for
        // the user.
        PaySdk.onLoginSuccess()
        onLoginSuccess(errorMsg)
    }

    override fun onLoginSuccess(jwt: String, userId: String, telephone: String, act: String) {
        onLoginFail(jwt, userId, telephone, act)
    }

    /** The Huawei button of the login page; type is the page ("one_key_login", "sms_login"). */
    open fun onLoginHuaweiLogin(type: String) {}

    /** The Alipay button of the login page. */
    open fun onLoginAliPayLogin(type: String) {}

    /** A phone sign-in went through. */
    open fun onLoginSuccess(type: String) {}

    /** A phone sign-in failed: the server's code and reason, or "-1"/"net_err" without answer. */
    open fun onLoginFail(type: String, code: String, reason: String, msg: String) {}
}
