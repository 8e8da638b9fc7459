/*
 * One history entry: a URL and its creation time in milliseconds, unless a time is given.
 */
package com.raltevo.simple.module.webpage

import androidx.annotation.Keep

@Keep
data class WebpageTransHistory(
    val url: String,
    val addTime: Long = System.currentTimeMillis()
)
