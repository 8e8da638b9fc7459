package com.callaren.phonelogin.data

/**
 * ch defaults to "cn" and isLogined to false when not given.
 */
data class PhoneLoginParams(
    val pkg: String,
    val versionCode: Int,
    val versionName: String,
    val phoneChannel: String,
    val tk: String,
    val ch: String = "cn",
    val isLogined: Boolean = false,
) {
    /** The login API's "pkg" and "tk" query values. */
    val appId: String get() = pkg
    val appKey: String get() = tk
}
