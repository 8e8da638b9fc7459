/*
 * Holds source and target language codes and texts, plus mutable playing and side flags.
 */
package com.raltevo.simple.module.voice

import androidx.annotation.Keep

@Keep
data class VoiceTransData(
    val srcCode: String,
    val dstCode: String,

    val srcContent: String,
    val dstContent: String,

    var isPlaying: Boolean = false,
    var isLeft: Boolean = true,
    val date: Long = 0
)
