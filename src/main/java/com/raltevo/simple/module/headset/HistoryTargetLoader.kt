/*
 * Fills targetHistoryList from a JSON string in shared preferences. Reading the property does the
 * load.
 */
package com.raltevo.simple.module.headset

import com.raltevo.simple.bean.Language
import com.raltevo.simple.sp.HeadsetTranslateLanguageSp
import com.raltevo.simple.utils.GsonUtil

// 读取缓存的目标语言最近使用记录
internal val HeadsetTranslateModeOutputFragment.loadTargetHistory: Unit
    get() {
        val targetStr =
            HeadsetTranslateLanguageSp.instance.getString(
                "aissfyg_key_headset_target_recent_history",
                ""
            )
        // When no string is stored, the default "" is returned and the list stays unchanged.
        if (targetStr.isNotEmpty()) {
            val targetList =
                GsonUtil.json2Bean<List<Language>>(targetStr, TargetHistoryTypeToken())
            // Clearing before addAll replaces the entries, so loading twice does not duplicate
            // them.
            targetHistoryList.clear()
            targetHistoryList.addAll(targetList)
        }
    }
