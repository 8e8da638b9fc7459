/*
 * Backs a language picker dialog. InitDataAction loads languages from LanguageManager, or from the
 * network when that list is empty, then filters them, marks the selected one and publishes them
 * through viewEventFlow. SearchAction filters that same stored list by name. Every screen update
 * goes through one StateFlow, so consecutive events are separated by short delays that let a
 * collector see each one before the next replaces it. Offline model downloads report back
 * separately through languageUpdates.
 */
package com.raltevo.simple.dialog.language

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zenletia.ycfy.R
import com.raltevo.simple.bean.Language
import com.raltevo.simple.manager.LanguageManager
import com.raltevo.simple.module.text.MLKitTextTranslate
import com.raltevo.simple.networkAdapter.LanguageNetAdapter
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.LanguageUtils
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.UiRunner
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LanguageDialogVM(app: Application) :
    AndroidViewModel(app) {
    /**
     * Starts with an empty support list so collectors always have a value. Being a StateFlow, it
     * holds only the latest event, and a value overwritten before a collector reads it is lost.
     */
    private val viewEventState = MutableStateFlow<LanguageDialogViewEvent>(
        LanguageDialogViewEvent.ShowSupportListEvent(ArrayList())
    )
    val viewEventFlow = viewEventState.asStateFlow()


    /**
     * Filled by the last init and read by search. The same instance is handed to
     * ShowSupportListEvent, so later changes to it are visible through events already sent.
     */
    private val allLanguages = ArrayList<Language>()
    private val netAdapter = LanguageNetAdapter()
    private var initJob: Job? = null
    private var searchJob: Job? = null
    /**
     * Stays -1 until the first init; it is compared against 1900 to decide on the extra leading
     * entry.
     */
    private var mode = -1

    /**
     * With no replay and no buffer, emit suspends until every current subscriber has taken the
     * value. A value emitted while nothing is subscribed is lost.
     */
    val languageUpdates = MutableSharedFlow<Language>(
        replay = 0,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.SUSPEND

    )

    fun handleAction(viewAction: LanguageDialogViewAction) {
        when (viewAction) {
            is LanguageDialogViewAction.InitDataAction -> {
                mode = viewAction.mode
                // Cleared before the coroutine starts so that a repeated init does not append onto
                // the previous list.
                allLanguages.clear()
                initJob = viewModelScope.launch {

                    // Runs before getModelState is read for each language below.
                    MLKitTextTranslate.fetchDownloadedModels()
                    val languages =
                        LanguageManager.getInstance().languages
                    // An empty local list sends the flow to the network request branch instead.
                    if (languages.isNotEmpty()) {
                        val filterList = viewAction.filterList
                        // A null filter keeps every language. Otherwise only entries whose code is
                        // in the set survive, in source order: en, de, fr filtered by {en, fr}
                        // give en, fr.
                        if (filterList == null) {
                            allLanguages.addAll(languages)
                        } else {
                            val temp = ArrayList<Language>()
                            languages.forEach {
                                if (filterList.contains(it.language)) {
                                    temp.add(it)
                                }
                            }
                            allLanguages.addAll(temp)
                        }
                        // Inserted after filtering so the filter never removes it. With mode 1900
                        // and the flag set, the example list becomes [-1 entry, en, fr].
                        if (mode == 1900 && viewAction.isNeedCheckLanguage) {
                            val defLang = ApplicationUtils.getString(R.string.ts_main_text_check_language)
                            allLanguages.add(0, LanguageManager.getInstance().createLanguage("-1", defLang))
                        }
                        // Entries whose code equals selectedLanguageCode get selected = 1 and all
                        // others get 0. Each entry's offline model state is also refreshed.
                        allLanguages.forEach {
                            if (TextUtils.equals(
                                    viewAction.selectedLanguageCode,
                                    it.language
                                )
                            ) {
                                it.selected = 1
                            } else {
                                it.selected = 0
                            }
                            it.offlineModelState =
                                MLKitTextTranslate.getModelState(it.language)
                        }
                        viewEventState.value = LanguageDialogViewEvent.ShowSupportListEvent(allLanguages)
                        // The recent list gets the same selection marking and is published after
                        // the support list.
                        updateSelection(viewAction.selectedLanguageCode, viewAction.list)

                    } else {
                        // The system language is lowercased with the root locale, so the request
                        // parameter does not depend on the device locale's casing rules.
                        val currentLanguage =
                            LanguageUtils.getSystemLanguage()
                                .lowercase(
                                    Locale.ROOT
                                )
                        netAdapter.requestLanguages(currentLanguage,
                            object : LanguageNetAdapter.ResultCallback {
                                override fun onSuccess(languages: List<Language>) {
                                    val filterList = viewAction.filterList
                                    if (filterList == null) {
                                        allLanguages.addAll(languages)
                                    } else {
                                        val temp = ArrayList<Language>()
                                        languages.forEach {
                                            if (filterList.contains(it.language)) {
                                                temp.add(it)
                                            }
                                        }
                                        allLanguages.addAll(temp)
                                    }

                                    if (mode == 1900 && viewAction.isNeedCheckLanguage) {
                                        val defLang = ApplicationUtils.getString(R.string.ts_main_text_check_language)
                                        allLanguages.add(0, LanguageManager.getInstance().createLanguage("-1", defLang))
                                    }

                                    // Clears any earlier error state first. The list itself is set
                                    // in a delayed coroutine so that this value can be observed
                                    // before it is replaced.
                                    viewEventState.value = LanguageDialogViewEvent.ShowNetErrorEvent(false)
                                    allLanguages.forEach {
                                        if (TextUtils.equals(
                                                viewAction.selectedLanguageCode,
                                                it.language
                                            )
                                        ) {
                                            it.selected = 1
                                        } else {
                                            it.selected = 0
                                        }
                                        it.offlineModelState =
                                            MLKitTextTranslate.getModelState(it.language)
                                    }
                                    viewModelScope.launch {
                                        delay(10)
                                        viewEventState.value = LanguageDialogViewEvent.ShowSupportListEvent(allLanguages)
                                        updateSelection(viewAction.selectedLanguageCode, viewAction.list)
                                    }
                                }

                                // allLanguages stays empty here, so later searches match nothing
                                // until another init succeeds.
                                override fun onError() {
                                    ToastUtils.showToastRes(R.string.ts_main_net_error)
                                    viewEventState.value = LanguageDialogViewEvent.ShowNetErrorEvent(true)
                                }

                            })

                    }
                }

            }

            is LanguageDialogViewAction.SearchAction -> {
                // Cancelling the previous job stops an earlier search from overwriting newer
                // results at one of its delays.
                searchJob?.cancel()
                val searchText = viewAction.content
                // Empty text restores the full list in three steps: hide the empty layout, show
                // the header, then show the list, each 10 ms apart.
                if (TextUtils.isEmpty(searchText)) {
                    searchJob = viewModelScope.launch {
                        viewEventState.value = LanguageDialogViewEvent.ShowEmptyLayoutEvent(false)
                        delay(10)
                        viewEventState.value = LanguageDialogViewEvent.UpdateHeaderViewEvent(true)
                        delay(10)
                        viewEventState.value = LanguageDialogViewEvent.ShowSupportListEvent(allLanguages)
                    }
                } else {
                    searchJob = viewModelScope.launch {
                        val temp = ArrayList<Language>()
                        for (language: Language in allLanguages) {
                            // Case-sensitive substring match on the display name, not on the code.
                            if (language.name.contains(searchText)) {
                                temp.add(language)
                            }
                        }
                        // With no match, only the empty layout is shown and the list event is not
                        // updated.
                        if (temp.isEmpty()) {
                            viewEventState.value = LanguageDialogViewEvent.ShowEmptyLayoutEvent(true)
                        } else {
                            viewEventState.value = LanguageDialogViewEvent.UpdateHeaderViewEvent(false)
                            delay(10)
                            viewEventState.value = LanguageDialogViewEvent.ShowSupportListEvent(temp)
                            delay(10)
                            viewEventState.value = LanguageDialogViewEvent.ShowEmptyLayoutEvent(false)
                        }
                    }
                }
            }

        }
    }

    /**
     * Marks the caller's Language objects in place, the same way as the main list. It then posts
     * the recent list 10 ms later so that it does not replace the support list event set just
     * before.
     */
    private fun updateSelection(
        selectedCode: String?,
        list: MutableList<Language>
    ) {
        for (language in list) {
            if (TextUtils.equals(selectedCode, language.language)) {
                language.selected = 1
            } else {
                language.selected = 0
            }
            language.offlineModelState = MLKitTextTranslate.getModelState(language.language)
        }
        UiRunner.postDelayed(10) {
            viewEventState.value = LanguageDialogViewEvent.ShowRecentListEvent(list)
        }
    }


    /**
     * Can emit the language twice: once when the download request succeeds and again when waiting
     * for the model succeeds. A failed step emits nothing.
     */
    fun downloadOfflineMode(language: Language) = viewModelScope.launch {
        val downloadResult = MLKitTextTranslate.downloadLanguage(language.language)
        if (downloadResult.isSuccess) {
            emitLanguage(language)
        }
        val modelResult = MLKitTextTranslate.waitDownloadLanguage(language.language)
        if (modelResult.isSuccess) {
            emitLanguage(language)
        }
    }

    /**
     * The model state is refreshed before emitting, so subscribers see the current state on the
     * same object.
     */
    private suspend fun emitLanguage(language: Language) {
        language.offlineModelState =
            MLKitTextTranslate.getModelState(language.language)
        languageUpdates.emit(language)
    }


    /**
     * Cancels pending init and search coroutines when the ViewModel is discarded.
     */
    override fun onCleared() {
        super.onCleared()
        initJob?.cancel()
        searchJob?.cancel()
    }
}
