package com.callaren.phonelogin.data

/**
 * Body of the login and SMS requests: the carrier token for one-key login, or the phone number
 * with (for login) the SMS code.
 */
class OneKeyLoginRequestBean {
    var accessToken: String? = null
    var phoneNumber: String? = null
    var verifyCode: String? = null
}
