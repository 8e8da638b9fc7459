/*
 * Holds a play position, -1 by default, with an optional VoiceTransBean.
 */
package com.raltevo.simple.module.voice

import androidx.annotation.Keep

import com.raltevo.simple.database.bean.VoiceTransBean

@Keep
data class CurrentPlayBean(
    var pos: Int = -1,
    val data: VoiceTransBean? = null,
)
