package com.callaren.phonelogin.data

/**
 * Both agreement URLs are required and cannot be null.
 */
data class ProtocolParams(val userProtocolUrl: String, val privacyProtocolUrl: String)
