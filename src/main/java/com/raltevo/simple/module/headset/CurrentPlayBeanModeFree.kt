/*
 * Has the same shape as CurrentPlayBean but holds a HeadsetTransModeFreeHistoryBean, and
 * isFromLeft must always be passed.
 */
package com.raltevo.simple.module.headset

import androidx.annotation.Keep
import com.raltevo.simple.database.bean.HeadsetTransModeFreeHistoryBean

@Keep
data class CurrentPlayBeanModeFree(
    var pos: Int = -1,
    val data: HeadsetTransModeFreeHistoryBean? = null,
    val isFromLeft: Boolean
)
