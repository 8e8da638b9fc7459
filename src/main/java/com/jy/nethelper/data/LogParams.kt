/*
 * Logging settings: whether to use the default log, and its tag.
 */
package com.jy.nethelper.data

data class LogParams(
    val useDefaultLog: Boolean = false,
    val tag: String = "OkHttpClientHelper"
)
