/*
 * Holds an error code defaulting to -1 and an optional flow number.
 */
package com.raltevo.simple.bean

import androidx.annotation.Keep

@Keep
data class DocTransBean(
    val errorCode: Int = -1,
    val flowNumber: String? = null
)
