/*
 * Holds the language list for a common choice dialog and runs name searches over it, publishing
 * the matches or an empty marker through searchState. languages must be set before langFlow is
 * first read, because the lazy delegate captures it once and falls back to eight built-in entries
 * when it is null.
 */
package com.raltevo.simple.dialog.language

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.simple.bean.Language
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CommonLangChoiceVM : ViewModel() {

    var languages:List<Language> ?= null

    val langFlow : MutableStateFlow<List<Language>> by lazy {
        MutableStateFlow(
            languages ?: listOf(
                Language("zh","简体中文"),
                Language("en","英语"),
                Language("ja","日语"),
                Language("ko","韩语"),
                Language("es","西班牙语"),
                Language("th","泰语"),
                Language("pt","葡萄牙语"),
                Language("zh-Hant","繁体中文"),
            )
        )
    }
    /**
     * Null until the first search finishes.
     */
    val searchState: MutableStateFlow<SearchData ?> = MutableStateFlow(null)

    var searchJob:Job ?= null
    fun searchData(keyword:String){
        searchJob = viewModelScope.launch {
            val data = langFlow.value
            val results = mutableListOf<Language>()
            // Both the name and the keyword are lowercased, so Latin names match regardless of
            // case.
            data.forEach { it1 ->
                it1.name.lowercase().let {
                    if (it.contains(keyword.lowercase())){
                        results.add(it1)
                    }
                }
            }
            // An empty result sends a null list with SEARCH_RESULT_EMPTY, never an empty list.
            if (results.isNotEmpty()){
                searchState.value = SearchData(results,SearchState.SEARCH_RESULT_RESULT)
            }else{
                searchState.value = SearchData(null,SearchState.SEARCH_RESULT_EMPTY)
            }
        }
    }
}
