/*
 * Builds the list of languages a dialog can offer, based on the page that opened it, and filters
 * that list by a typed search term. findPageLang chooses the source. It may copy speech-supported
 * languages or the simultaneous-translation set. Otherwise it takes the general language list,
 * fetching it over the network when empty, and keeps only entries whose code appears in a speech
 * code map. Every path publishes its result to supportLangs. searchData reads supportLangs when it
 * runs, so it finds nothing until a list has been published.
 */
package com.raltevo.simple.dialog.language

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.simple.bean.Language
import com.raltevo.simple.manager.LanguageManager
import com.raltevo.simple.manager.SpeechLangManager
import com.raltevo.simple.module.simultaneous.YDSupportLang
import com.raltevo.simple.networkAdapter.LanguageNetAdapter
import com.raltevo.simple.utils.LanguageUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SimLangChoiceVM : ViewModel() {

    var job: Job? = null
    /**
     * Stays null until findPageLang publishes a list, so collectors should read null as not loaded
     * yet.
     */
    val supportLangs = MutableStateFlow<List<Language>?>(null)
    /**
     * Set only on the network path; lists taken from memory or from the speech managers leave it
     * unchanged.
     */
    val loadState = MutableStateFlow<Int?>(null) //-1 fail; 0 success
    val searchResult = MutableStateFlow<SearchData?>(null)

    val netAdapter = LanguageNetAdapter()

    fun findPageLang(fromPage: String) {
        if (fromPage == "from_page_voice" || fromPage == "from_page_headset_page_mode_free"
            || fromPage == "from_page_headset_page"
        ) {
            val languages = arrayListOf<Language>()
            for (supportedLanguage in SpeechLangManager.supportedLanguages) {
                val language = Language(supportedLanguage.language, supportedLanguage.name)
                languages.add(language)
            }

            supportLangs.value = languages
        } else if (fromPage == "from_page_sim_voice") {
            val languages = arrayListOf<Language>()
            for (allLanguage in YDSupportLang.allLanguages) {
                val language = Language(allLanguage.language, allLanguage.name)
                languages.add(language)
            }

            supportLangs.value = languages
        } else {
            // An empty cached list triggers a fetch keyed by the lowercased system language;
            // otherwise the cached list is filtered straight away.
            if (LanguageManager.getInstance().languages.isEmpty()) {
                viewModelScope.launch {

                    val systemLanguage = LanguageUtils.getSystemLanguage().lowercase()
                    //否则重新拉取语言列表
                    netAdapter.requestLanguages(
                        systemLanguage,
                        object : LanguageNetAdapter.ResultCallback {
                            override fun onSuccess(languages: List<Language>) {
                                // Set before filtering starts, so an observer may see success
                                // while supportLangs still holds its previous value.
                                loadState.value = 0
                                viewModelScope.launch {
                                    parseSupportLang(fromPage, languages)
                                }
                            }

                            override fun onError() {
                                loadState.value = -1
                            }
                        })
                }
            } else {
                val languages = LanguageManager.getInstance().languages
                viewModelScope.launch {
                    parseSupportLang(fromPage, languages)
                }
            }
        }
    }

    /**
     * Keeps a language only when its code maps to a non-null value, using simpleLangCodes for
     * "from_page_voice" and speechLangCodes for every other page; each kept entry is rebuilt from
     * its code and name alone.
     */
    private fun parseSupportLang(fromPage: String, languages: List<Language>) {
        if (fromPage == "from_page_voice") {
            val supportedLanguages = arrayListOf<Language>()
            languages.forEach {
                val key = it.language
                if (SpeechLangManager.simpleLangCodes[key] != null) {
                    val language = Language(
                        it.language, it.name
                    )
                    supportedLanguages.add(language)
                }
            }
            supportLangs.value = supportedLanguages
        } else {
            val supportedLanguages = arrayListOf<Language>()
            languages.forEach {
                val key = it.language
                if (SpeechLangManager.speechLangCodes[key] != null) {
                    val language = Language(
                        it.language, it.name
                    )
                    supportedLanguages.add(language)
                }
            }
            supportLangs.value = supportedLanguages
        }
    }

    /**
     * Matches case-insensitively on a substring of the name, so "eng" finds "English" and an empty
     * term matches every entry. No match, or no list loaded yet, yields SEARCH_RESULT_EMPTY with a
     * null list; SEARCH_RESULT_CLEAR is never produced here.
     */
    fun searchData(result: String) {
        viewModelScope.launch {
            val data = supportLangs.value
            val searchResultList = arrayListOf<Language>()
            data?.forEach {
                val name = it.name.lowercase()
                if (name.contains(result.lowercase())) {
                    searchResultList.add(it)
                }
            }
            if (searchResultList.isEmpty()) {
                searchResult.value = SearchData(null, SearchState.SEARCH_RESULT_EMPTY)
            } else {
                searchResult.value = SearchData(searchResultList, SearchState.SEARCH_RESULT_RESULT)
            }
        }
    }
}
