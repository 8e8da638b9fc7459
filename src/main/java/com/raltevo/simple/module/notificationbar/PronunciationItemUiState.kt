package com.raltevo.simple.module.notificationbar

import android.view.View

/**
 * 发音项 UI 状态
 */
internal data class PronunciationItemUiState(
    val type: PronunciationType,
    val text: String,
    val speakText: String,
    val onPlay: (PronunciationItemUiState, View) -> Unit
)
