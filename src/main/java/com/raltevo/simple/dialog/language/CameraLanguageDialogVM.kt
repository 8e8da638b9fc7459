/*
 * Backs the camera translation language dialog. InitDataAction builds the full list once, and
 * SearchAction filters it, with each result pushed through a single StateFlow of view events. A
 * StateFlow keeps only its latest value, so events that must all reach the view are spaced by
 * short delays rather than set back to back. allLanguages is the state both actions share, so a
 * search that runs before the init coroutine has filled it finds nothing. Both coroutines are kept
 * as jobs, so a new search can cancel the previous one and onCleared can stop both.
 */
package com.raltevo.simple.dialog.language

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zenletia.ycfy.R
import com.raltevo.simple.bean.Language
import com.raltevo.simple.manager.CameraTranslatorManager
import com.raltevo.simple.manager.LanguageManager
import com.raltevo.simple.module.simultaneous.YDSupportLang
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.UiRunner
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CameraLanguageDialogVM: AndroidViewModel {

    constructor(app: Application) : super(app)

    private val uiState = MutableStateFlow<LanguageDialogViewEvent>(
        LanguageDialogViewEvent.ShowSupportListEvent(arrayListOf())
    )
    val uiStateFlow = uiState.asStateFlow()

    private val allLanguages = ArrayList<Language>()
    /**
     * Mode taken from the last InitDataAction, and -1 until one arrives; the value 1900 picks a
     * different source and allows the check item.
     */
    private var type: Int = -1

    private var initJob: Job? = null

    private var searchJob: Job? = null

    fun onAction(viewAction: LanguageDialogViewAction) {
        when (viewAction) {
            is LanguageDialogViewAction.InitDataAction -> {
                type = viewAction.mode
                // Cleared synchronously before the coroutine starts, so a repeated init does not
                // stack a second copy of the languages.
                allLanguages.clear()
                val isNeedCheckItem = viewAction.isNeedCheckLanguage
                val selectedCode = viewAction.selectedLanguageCode
                val choiceLanguages = viewAction.list
                initJob = viewModelScope.launch {
                    if (type == 1900) {
                        allLanguages.addAll(YDSupportLang.cameraLanguages.value)
                    } else {
                        // Otherwise the manager's language cache is also cleared and refilled from
                        // the same source, and that refilled cache is what gets copied into
                        // allLanguages.
                        CameraTranslatorManager.getInstance().getLanguageCache().apply {
                            clear()
                            addAll(YDSupportLang.cameraLanguages.value)
                        }.let {
                            allLanguages.addAll(it)
                        }
                    }
                    // Only in mode 1900 with the flag set, a pseudo-language with code "-1" is put
                    // at index 0, and passing "-1" as selectedCode marks it as selected.
                    if (type == 1900 && isNeedCheckItem) {
                        allLanguages.add(
                            0,
                            LanguageManager.getInstance().createLanguage(
                                "-1",
                                ApplicationUtils.getString(
                                    R.string.ts_main_text_check_language
                                )
                            )
                        )
                    }
                    // The flag is written on the Language objects themselves, so it also shows
                    // through any other list holding those objects; items whose code equals
                    // selectedCode get 1, and an unmatched code leaves every item at 0.
                    allLanguages.forEach {
                        if (TextUtils.equals(selectedCode, it.language)) {
                            it.selected = 1
                        } else {
                            it.selected = 0
                        }
                    }
                    // The event carries allLanguages itself rather than a copy, so later changes
                    // to that list are visible through this event.
                    uiState.value = LanguageDialogViewEvent.ShowSupportListEvent(
                        allLanguages
                    )

                    choiceLanguages.forEach {
                        if (TextUtils.equals(selectedCode, it.language)) {
                            it.selected = 1
                        } else {
                            it.selected = 0
                        }
                    }

                    // Posted 10 ms later so the full list reaches the collector before this event
                    // replaces it: a StateFlow keeps only its latest value. The recent languages
                    // go to the list's recent header.
                    UiRunner.postDelayed(10L) {
                        uiState.value = LanguageDialogViewEvent.ShowRecentListEvent(
                            choiceLanguages
                        )
                    }
                }
            }

            is LanguageDialogViewAction.SearchAction -> {
                // Cancelling first stops an older, slower run from emitting after this one.
                searchJob?.cancel()
                val keyword = viewAction.content
                // An empty keyword restores the full list, pausing between events so each one is seen.
                if (TextUtils.isEmpty(keyword)) {
                    searchJob = viewModelScope.launch {
                        uiState.value = LanguageDialogViewEvent.ShowEmptyLayoutEvent(false)
                        delay(10L)
                        uiState.value = LanguageDialogViewEvent.UpdateHeaderViewEvent(true)
                        delay(10L)
                        uiState.value = LanguageDialogViewEvent.ShowSupportListEvent(
                            allLanguages
                        )
                    }
                    return
                }
                searchJob = viewModelScope.launch {
                    val searchList = arrayListOf<Language>()
                    allLanguages.forEach {
                        // Matching is a case-sensitive substring test on the name, so the keyword
                        // "eng" does not match "English".
                        if (it.name.contains(keyword)) {
                            searchList.add(it)
                        }
                    }
                    // With no hits, only the empty layout is shown, and the header and the last
                    // list event are left as they were.
                    if (searchList.isEmpty()) {
                        uiState.value = LanguageDialogViewEvent.ShowEmptyLayoutEvent(true)
                        return@launch
                    }
                    uiState.value = LanguageDialogViewEvent.UpdateHeaderViewEvent(false)
                    delay(10L)
                    uiState.value = LanguageDialogViewEvent.ShowSupportListEvent(
                        searchList
                    )
                    delay(10L)
                    uiState.value = LanguageDialogViewEvent.ShowEmptyLayoutEvent(false)
                }
            }

            else -> {

            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        initJob?.cancel()
        searchJob?.cancel()
    }
}
