/*
 * Holds the user and privacy agreement URLs; each extra getter returns one of the same two values.
 */
package com.callaren.phonelogin.data

data class ProtocolParams(val userProtocolUrl: String, val privacyProtocolUrl: String) {
    val userAgreementUrl: String get() = userProtocolUrl
    val privacyPolicyUrl: String get() = privacyProtocolUrl
    val privacyUrl: String get() = privacyProtocolUrl
}
