package com.base.subscribe.bean

import androidx.annotation.Keep

/**
 * Honor IAP start-up values, handed to the pay SDK when Honor pay is supported.
 */
@Keep
data class HonorInitConfig(
    val appId: String,
    val cpId: String,
    val callback: ((Boolean) -> Unit)? = null
)
