/*
 * Pairs a mutable position (default -1) with an optional output-history record and an isFromLeft
 * flag that has no default.
 */
package com.raltevo.simple.module.headset

import androidx.annotation.Keep
import com.raltevo.simple.database.bean.HeadsetTransModeOutputHistoryBean

@Keep
data class CurrentPlayBean(
    var pos: Int = -1,
    val data: HeadsetTransModeOutputHistoryBean? = null,
    val isFromLeft: Boolean
)
