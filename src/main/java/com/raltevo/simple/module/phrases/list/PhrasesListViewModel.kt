/*
 * Holds the phrase screen's source and target languages, restored from JSON stored in
 * PhrasesLanguageSp, along with search results for the current section. The view model reads the
 * languages when a search runs. searchPhraseGroupByWord publishes results through searchResults.
 * section must be assigned before any search.
 */
package com.raltevo.simple.module.phrases.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.simple.bean.Language
import com.raltevo.simple.module.phrases.PhraseGroup
import com.raltevo.simple.module.phrases.PhraseSection
import com.raltevo.simple.module.phrases.PhrasesRepository
import com.raltevo.simple.sp.PhrasesLanguageSp
import com.raltevo.simple.utils.GsonUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PhrasesListViewModel : ViewModel() {
    /**
     * Must be set before searchPhraseGroupByWord runs, or the non-null assertion throws inside the
     * coroutine.
     */
    var section: PhraseSection? = null

    // 源语言
    val sourceLanguage: MutableStateFlow<Language>

    // 目标语言
    val targetLanguage: MutableStateFlow<Language>

    // 搜索结果
    val searchResults = MutableStateFlow<List<PhraseGroup>>(emptyList())

    /**
     * An empty stored string or a failed parse falls back to the default language for that side.
     */
    init {
        // 初始化源语言
        val sourceJson = PhrasesLanguageSp.instance.getString("source_language", "")
        sourceLanguage = MutableStateFlow(
            if (sourceJson.isEmpty()) {
                Language("zh", "简体中文")
            } else {
                GsonUtil.fromJsonToClass(Language::class.java, sourceJson) ?: Language("zh", "简体中文")
            }
        )
        // 初始化目标语言
        val targetJson = PhrasesLanguageSp.instance.getString("target_language", "")
        targetLanguage = MutableStateFlow(
            if (targetJson.isEmpty()) {
                Language("en", "英文")
            } else {
                GsonUtil.fromJsonToClass(Language::class.java, targetJson) ?: Language("en", "英语")
            }
        )
    }

    /**
     * Blank includes whitespace-only input, so "  " publishes the whole section. The filter uses
     * the language values current when the coroutine runs.
     */
    fun searchPhraseGroupByWord(keyword: String) {
        viewModelScope.launch {
            if (keyword.isBlank()) {
                searchResults.emit(section!!.list)
            } else {
                searchResults.emit(
                    PhrasesRepository.filterPhraseGroupByWord(
                        section!!, keyword, sourceLanguage.value.language, targetLanguage.value.language
                    )
                )
            }
        }
    }
}
