/*
 * Publishes the phrase sections held by PhrasesRepository through a state flow. It loads the
 * repository on first use, then emits either a search result or the full list as the query
 * changes. Each emission runs in viewModelScope.
 */
package com.raltevo.simple.module.phrases.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.simple.module.phrases.PhraseSection
import com.raltevo.simple.module.phrases.PhrasesRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PhrasesHomeViewModel : ViewModel() {

    val sections = MutableStateFlow<List<PhraseSection>>(emptyList())

    fun loadData() {
        viewModelScope.launch {
            // Load the phrases only when the repository has not loaded them yet
            if (PhrasesRepository.safeIsLoaded().not()) {
                 PhrasesRepository.loadData()
            }
            // The full section list is emitted whether it was just loaded or was already in the
            // repository.
            sections.emit(PhrasesRepository.sections)
        }
    }

    fun searchPhraseSectionByWord(word: String) {
        viewModelScope.launch {
            // An empty or whitespace-only query restores the full list instead of searching.
            if (word.isBlank()) {
                sections.emit(PhrasesRepository.sections)
                return@launch
            }
            sections.emit(PhrasesRepository.searchPhraseSectionByWord(word))
        }
    }
}
