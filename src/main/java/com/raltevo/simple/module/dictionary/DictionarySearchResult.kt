/*
 * Holds the result of one dictionary search: its type, plus an English entry or a Chinese content
 * list.
 */
package com.raltevo.simple.module.dictionary

import androidx.annotation.Keep
import com.raltevo.simple.bean.DictionaryChineseContent
import com.raltevo.simple.bean.DictionaryEnglishBean

@Keep
data class DictionarySearchResult(
    val searchType: DictionarySearchType,
    val dictionaryEnglishBean: DictionaryEnglishBean?,
    val dictionaryChineseContentList: List<DictionaryChineseContent>
) {
    companion object

    /**
     * An ENGLISH result has content when its entry is non-null; both other types need a non-empty
     * list.
     */
    fun hasContent(): Boolean {
        return if (searchType == DictionarySearchType.ENGLISH) {
            dictionaryEnglishBean != null
        } else {
            dictionaryChineseContentList.isNotEmpty()
        }
    }
}
