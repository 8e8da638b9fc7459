package com.raltevo.simple.module.notificationbar

import com.raltevo.simple.bean.DictionaryChineseContent
import com.raltevo.simple.bean.DictionaryEnglishBean

internal data class SingleTranslationResultUiState(
    val queryText: String,
    val translationSource: TranslationSource,
    val translation: String,
    val pronunciations: List<PronunciationItemUiState>,
    val englishDictionaryResult: DictionaryEnglishBean?,
    val chineseDictionaryResult: List<DictionaryChineseContent>?
) {
    /**
     * Plain text-API result: translationSource is always TEXT_API, with no pronunciations and both
     * dictionary results null.
     */
    constructor(queryText: String, translation: String) : this(
        queryText,
        translationSource = TranslationSource.TEXT_API,
        translation,
        pronunciations = emptyList(),
        englishDictionaryResult = null,
        chineseDictionaryResult = null
    )
}
