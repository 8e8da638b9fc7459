/*
 * Persists webpage history in its own SharedPreferences file as a string set of JSON entries.
 * Writes keep at most the 30 newest entries by addTime. Reads parse each entry back and sort
 * newest first, because the set keeps no order.
 */
package com.raltevo.simple.module.webpage

import com.raltevo.simple.sp.BaseSharedPrefs
import com.raltevo.simple.utils.GsonUtil

class WebpageHistorySp : BaseSharedPrefs() {

    override fun getPrefsName(): String {
        return "webpage_history_sp"
    }

    fun getHistoryList(): List<WebpageTransHistory> {
        val set = getSharedPreferences().getStringSet(KEY_HISTORY_LIST, emptySet())
        return set.mapNotNull { GsonUtil.fromJsonToClass(WebpageTransHistory::class.java, it) }
            .sortedByDescending { it.addTime }
    }

    fun putHistoryList(list: List<WebpageTransHistory>) {
        val temp = list
            .let {
                // With 35 entries, this sorts them by addTime and keeps the 30 newest, dropping
                // the 5 oldest; toSet then merges entries whose JSON is identical.
                if (it.size > 30) {
                    it.sortedByDescending { history -> history.addTime }.take(30)
                } else {
                    it
                }
            }
            .map { GsonUtil.toJson2(it) }
            .toSet()
        getSharedPreferences().edit().putStringSet(KEY_HISTORY_LIST, temp).apply()
    }

    companion object {

        private val KEY_HISTORY_LIST = "history_list"
    }

}
