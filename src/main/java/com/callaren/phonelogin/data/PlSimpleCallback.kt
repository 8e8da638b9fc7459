/*
 * Gives empty bodies to seven PlCallback events, so subclasses must implement only onTokenGot,
 * onLoginSuccess, onSmsCodeSent and onError.
 */
package com.callaren.phonelogin.data

abstract class PlSimpleCallback: PlCallback {
    override fun onAliError(aliCode: String, aliMsg: String) {
    }

    override fun onStartAuth(type: String) {
    }

    override fun onPageSwitch(type: String) {
    }

    override fun onLoginPageShown() {
    }

    override fun onLoginCancel() {
    }

    override fun onBack() {
    }

    override fun onPreLoginError(code: String, reason: String, msg: String) {
    }

}
