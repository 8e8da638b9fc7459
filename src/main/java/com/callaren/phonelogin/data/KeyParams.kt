package com.callaren.phonelogin.data

/**
 * useDebugBaseUrl is false unless the caller sets it.
 */
data class KeyParams(val key: String, val useDebugBaseUrl: Boolean = false)
