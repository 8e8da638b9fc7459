/*
 * Keeps a most-recent-first list of visited webpage URLs in shared preferences, with one entry per
 * URL. Every call moves to the IO dispatcher; save and delete read the whole list, change a copy
 * and write the full list back.
 */
package com.raltevo.simple.module.webpage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object WebpageRepository {
    /**
     * The preferences wrapper is built on first use, not when the object loads.
     */
    private val webpageHistorySpLazy = lazy { WebpageHistorySp() }
    private val webpageHistorySp by webpageHistorySpLazy

    suspend fun clearWebpageHistory() {
        withContext(Dispatchers.IO) {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            webpageHistorySp.getSharedPreferences().edit().remove("history_list").apply()
        }
    }

    suspend fun getWebpageHistoryList(): List<WebpageTransHistory> {
        return withContext(Dispatchers.IO) {
            webpageHistorySp.getHistoryList()
        }
    }

    suspend fun deleteWebpageHistory(history: WebpageTransHistory) {
        withContext(Dispatchers.IO) {
            val list = webpageHistorySp.getHistoryList().toMutableList()
            // This removes every entry with this URL. An unknown URL leaves the list unchanged,
            // but it is still written back.
            list.removeAll { it.url == history.url }
            webpageHistorySp.putHistoryList(list)
        }
    }

    suspend fun saveWebpageHistory(history: WebpageTransHistory) {
        withContext(Dispatchers.IO) {
            // An existing entry with the same URL is replaced and the new one goes first
            val list = webpageHistorySp.getHistoryList().toMutableList()
            list.removeAll { it.url == history.url }
            // For example, saving a into [b, a] gives [a, b].
            list.add(0, history)
            webpageHistorySp.putHistoryList(list)
        }
    }
}
