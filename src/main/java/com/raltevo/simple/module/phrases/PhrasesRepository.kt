/*
 * Loads phrase sections once from a bundled JSON asset into a shared list and searches them by
 * text across languages. Call loadData before either search function, because both fail through
 * check with an IllegalStateException until the loaded flag is set. The mutex guards only that
 * flag.
 */
package com.raltevo.simple.module.phrases

import com.google.gson.reflect.TypeToken
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.GsonUtil
import com.raltevo.simple.utils.LogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object PhrasesRepository {
    val sections = mutableListOf<PhraseSection>()
    private val mutex = Mutex()

    private var loaded = false

    private suspend fun safeSetLoaded() = mutex.withLock {
        loaded = true
    }

    suspend fun safeIsLoaded() = mutex.withLock {
        loaded
    }

    /**
     * Later calls return at once after a load. If reading or parsing fails, the error is logged
     * and the flag is still set, so sections stays empty and searches return empty lists instead
     * of throwing.
     */
    suspend fun loadData() = withContext(Dispatchers.Default) {
        if (safeIsLoaded()) return@withContext
        try {
            val json = ApplicationUtils.context.assets
                .open("phrases/expressions.json")
                .use { inputStream -> inputStream.bufferedReader().use { it.readText() } }
            val phraseSections = GsonUtil.fromJsonToType(json, object : TypeToken<List<PhraseSection>>() {})
            sections.addAll(phraseSections)
        } catch (e: Exception) {
            LogHelper.logError("PhrasesDateParser", e)
        }
        safeSetLoaded()
    }

    /**
     * Null, empty or whitespace-only values never match, so an empty query matches "Hi" but not "
     * ".
     */
    fun containsText(value: String?, query: String, ignoreCase: Boolean): Boolean =
        !value.isNullOrBlank() && value.contains(query, ignoreCase)

    /**
     * Matches if any of the eight language fields contains the query.
     */
    fun matchesAnyLanguage(text: MultiLangText, query: String, ignoreCase: Boolean): Boolean {
        return containsText(text.zh, query, ignoreCase)
                || containsText(text.en, query, ignoreCase)
                || containsText(text.ja, query, ignoreCase)
                || containsText(text.ko, query, ignoreCase)
                || containsText(text.es, query, ignoreCase)
                || containsText(text.th, query, ignoreCase)
                || containsText(text.pt, query, ignoreCase)
                || containsText(text.zhHant, query, ignoreCase)
    }

    /**
     * Matching is case-sensitive. A section is returned whole when its name, any group name or any
     * expression in any language matches, and its groups are not trimmed.
     */
    suspend fun searchPhraseSectionByWord(word: String): List<PhraseSection> =
        withContext(Dispatchers.Default) {
            check(safeIsLoaded()) { "Phrases data not loaded yet." }
            sections.filter { section ->
                containsText(section.sectionName.name, word, false) || section.list.any { group ->
                    matchesAnyLanguage(group.groupName, word, false) || group.expressions.any { expr ->
                        matchesAnyLanguage(expr, word, false)
                    }
                }
            }
        }

    /**
     * This trims results instead: it checks only each expression's primary and fallback language
     * texts, never group names, and it rebuilds each group with just the matching expressions.
     */
    suspend fun filterPhraseGroupByWord(
        section: PhraseSection, word: String,
        primaryLanguageCode: String,
        fallbackLanguageCode: String
    ): List<PhraseGroup> = withContext(Dispatchers.IO) {
        check(safeIsLoaded()) { "Phrases data not loaded yet." }
        section.list.mapNotNull { group ->
            val filteredExpressions = group.expressions.filter { expr ->
                containsText(
                    expr.getByLangCode(primaryLanguageCode),
                    word,
                    false
                ) || containsText(expr.getByLangCode(fallbackLanguageCode), word, false)
            }
            // For example, a group with three expressions where one matches becomes a new group
            // with that one expression. A group with no matches becomes null and is dropped by
            // mapNotNull.
            if (filteredExpressions.isNotEmpty()) PhraseGroup(group.groupName, filteredExpressions)
            else null
        }
    }
}
