/*
 * Pairs a source and destination text under an id with a mutable selection flag.
 */
package com.raltevo.simple.module.simultaneous

import androidx.annotation.Keep

@Keep
data class SimulVoiceEntity(
    val id: Long,
    var srcContent: String?,
    var dstContent: String?,

    var isSelect: Boolean = false,
)
