/*
 * Fills sourceHistoryList from a JSON string in shared preferences. Reading the property does the
 * work as a side effect.
 */
package com.raltevo.simple.module.headset

import com.raltevo.simple.bean.Language
import com.raltevo.simple.sp.HeadsetTranslateLanguageSp
import com.raltevo.simple.utils.GsonUtil

// 读取缓存的源语言最近使用记录
internal val HeadsetTranslateModeOutputFragment.loadSourceHistory: Unit
    get() {
        val sourceStr = HeadsetTranslateLanguageSp.instance.getString(
            "aissfyg_key_headset_source_recent_history",
            ""
        )
        // An empty string means nothing was saved, so the current list is left as it is.
        if (sourceStr.isNotEmpty()) {
            val sourceList = GsonUtil.json2Bean<List<Language>>(
                sourceStr,
                LanguageListTypeToken()
            )
            // Clearing first makes the saved list replace the old entries instead of adding to
            // them.
            sourceHistoryList.clear()
            sourceHistoryList.addAll(sourceList)
        }
    }
