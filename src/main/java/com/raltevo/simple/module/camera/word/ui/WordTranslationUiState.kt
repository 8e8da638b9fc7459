package com.raltevo.simple.module.camera.word.ui

import com.raltevo.simple.module.camera.word.model.WordTranslationResult

/**
 * 单词选译模块对外暴露的 UI 状态。
 *
 * @param prompt 当前旁白提示内容。
 * @param isTranslating 是否处于翻译过程中。
 * @param isLocked 是否已锁定单词（手指抬起）。
 * @param translationResult 当前翻译结果。翻译尚未成功时为 `null`。
 */
data class WordTranslationUiState(
    val prompt: WordTranslationPrompt = WordTranslationPrompt.INITIAL,
    val isTranslating: Boolean = false,
    val isLocked: Boolean = false,
    val translationResult: WordTranslationResult? = null,
)
