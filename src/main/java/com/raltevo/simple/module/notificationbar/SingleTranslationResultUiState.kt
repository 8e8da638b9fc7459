/*
 * Holds one translation result for the notification bar: the source text, which source produced
 * it, the translated content, pronunciation rows, and optional English or Chinese dictionary
 * results. The primary constructor takes every field. The secondary constructor fills in the
 * defaults for a plain text-API result.
 */
package com.raltevo.simple.module.notificationbar

import com.raltevo.simple.bean.DictionaryChineseContent
import com.raltevo.simple.bean.DictionaryEnglishBean

/**
 * As a data class, equality compares all six fields, and the pronunciation list is compared
 * element by element.
 */
internal data class SingleTranslationResultUiState(
    val sourceText: String,
    val sourceTextProvider: TranslationSource,
    val targetContent: String,
    val pronunciationItems: List<PronunciationItemUiState>,
    val englishDictionaryResult: DictionaryEnglishBean?,
    val chineseDictionaryResult: List<DictionaryChineseContent>?
) {
    /**
     * Plain text-API result: sourceTextProvider is always TEXT_API, with no pronunciations and both
     * dictionary results null.
     */
    constructor(sourceText: String, targetContent: String) : this(
        sourceText,
        sourceTextProvider = TranslationSource.TEXT_API,
        targetContent,
        pronunciationItems = emptyList(),
        englishDictionaryResult = null,
        chineseDictionaryResult = null
    )
}
