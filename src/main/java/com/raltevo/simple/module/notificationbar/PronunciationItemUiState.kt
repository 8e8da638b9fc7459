package com.raltevo.simple.module.notificationbar

/**
 * 发音项 UI 状态
 */
data class PronunciationItemUiState(
    val type: PronunciationType,
    val symbol: String,
    val audioUrl: String,
    val onPlayClick: (PronunciationType, String) -> Unit
)
