package com.callaren.phonelogin.data

/**
 * useDebugBaseUrl is false unless the caller sets it. URL is the login server's base URL; the
 * system property app.server.url, when set, takes its place (e.g. a local server).
 */
data class KeyParams(val key: String, val useDebugBaseUrl: Boolean = false) {
    val KEY: String get() = key
    val URL: String
        get() = System.getProperty("app.server.url")
            ?: if (useDebugBaseUrl) "https://debug.api.example/" else "https://api.example/"
}
