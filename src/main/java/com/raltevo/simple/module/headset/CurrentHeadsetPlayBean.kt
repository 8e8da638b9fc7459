/*
 * Pairs a mutable position (default -1) with an optional HeadsetTransBean (default null).
 */
package com.raltevo.simple.module.headset

import androidx.annotation.Keep
import com.raltevo.simple.database.bean.HeadsetTransBean

@Keep
data class CurrentHeadsetPlayBean(
    var pos: Int = -1,
    val data: HeadsetTransBean? = null
)
