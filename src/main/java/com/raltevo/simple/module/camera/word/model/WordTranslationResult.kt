/*
 * Carries one word's translation plus its phonetics and pronunciation links; every field after
 * translation defaults to empty or null.
 */
package com.raltevo.simple.module.camera.word.model

import androidx.annotation.Keep
import com.raltevo.simple.bean.DictionaryChineseContent
import com.raltevo.simple.bean.DictionaryEnglishBean

@Keep
data class WordTranslationResult(
    val text: String,
    val translation: String,
    val fromDictionary: Boolean = false,
    val pos: String = "",
    val enPhoneticSymbol: String = "",
    val enPronunciation: String = "",
    val usPhoneticSymbol: String = "",
    val usPronunciation: String = "",
    val englishDictionaryResult: DictionaryEnglishBean? = null,
    val chineseDictionaryResult: List<DictionaryChineseContent>? = null,
)
