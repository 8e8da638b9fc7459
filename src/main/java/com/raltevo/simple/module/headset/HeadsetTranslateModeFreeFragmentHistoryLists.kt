/*
 * Fills the fragment's source and target language history lists from stored JSON strings. Each
 * list is loaded in its own coroutine on the given scope, so the order in which the two loads
 * finish is not fixed. A list is replaced as a whole, and only when its stored string is
 * non-empty.
 */
package com.raltevo.simple.module.headset

import com.google.gson.reflect.TypeToken
import com.raltevo.simple.bean.Language
import com.raltevo.simple.sp.HeadsetTranslateLanguageSp
import com.raltevo.simple.utils.GsonUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Restores the recent source and target language lists from preferences.
fun HeadsetTranslateModeFreeFragment.loadHistoryLanguageLists(scope: CoroutineScope) {
    val activeScope = scope
    activeScope.launch {
        val jsonStr: String = HeadsetTranslateLanguageSp.getInstance().queryString(
            "aissfyg_key_headset_source_recent_history_mode_free",
            ""
        )
        // An empty string, which is the default when nothing is stored, leaves the current history
        // untouched.
        if (jsonStr.isNotEmpty()) {
            // The anonymous TypeToken subclass keeps the generic List<Language> type available to
            // Gson at runtime.
            val typeToken = object : TypeToken<List<Language>>() {}
            val stored: List<Language> = GsonUtil.fromJsonToType(jsonStr, typeToken)
            sourceLanguageHistory.clear()
            sourceLanguageHistory.addAll(stored)
        }
    }
    activeScope.launch {
        val jsonStr: String = HeadsetTranslateLanguageSp.getInstance().queryString(
            "aissfyg_key_headset_target_recent_history_mode_free",
            ""
        )
        if (jsonStr.isNotEmpty()) {
            val typeToken = object : TypeToken<List<Language>>() {}
            val stored: List<Language> = GsonUtil.fromJsonToType(jsonStr, typeToken)
            targetLanguageHistory.clear()
            targetLanguageHistory.addAll(stored)
        }
    }
}
