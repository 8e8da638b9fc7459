/*
 * Ties each prompt state to a string resource. The view model sets GUIDE on start, RELEASE_TO_LOCK
 * on success, NOT_FOUND on failure, and LOCKED or INITIAL on reset.
 */
package com.raltevo.simple.module.camera.word.ui

import androidx.annotation.StringRes
import com.zenletia.ycfy.R

/**
 * 单词选择翻译模式下提示旁白的内容。
 */
enum class WordTranslationPrompt(@param:StringRes val promptResId: Int) {
    INITIAL(R.string.aissfyg_word_selection_translation_prompt_start),
    GUIDE(R.string.aissfyg_word_selection_translation_prompt_guide),
    NOT_FOUND(R.string.aissfyg_word_selection_translation_prompt_not_found),
    RELEASE_TO_LOCK(R.string.aissfyg_word_selection_translation_prompt_release_to_lock),
    LOCKED(R.string.aissfyg_word_selection_translation_prompt_locked)
}
