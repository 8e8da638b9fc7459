/*
 * Receives events from the phone login flow: token retrieval, page display and switches, auth
 * start, SMS code sending, the final login result, and errors.
 */
package com.callaren.phonelogin.data

interface PlCallback {

    fun onTokenGot(token: String)

    fun onLoginPageShown()

    fun onBack()

    fun onPageSwitch(type: String)

    fun onLoginCancel()

    fun onStartAuth(type: String)

    fun onAliError(aliCode: String, aliMsg: String)

    fun onLoginSuccess(jwt: String, userId: String, telephone: String, act: String)

    fun onSmsCodeSent(telephone: String)

    fun onPreLoginError(code: String, reason: String, msg: String)

    fun onError(errorMsg: String)
}
