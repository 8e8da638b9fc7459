/*
 * Reads the recently used target languages, kept as a JSON list in preferences, and replaces the
 * contents of fragment.targetHistory with them.
 */
package com.raltevo.simple.module.voice

import com.google.gson.reflect.TypeToken
import com.raltevo.simple.bean.Language
import com.raltevo.simple.sp.VoiceTranslatorLanguageSp
import com.raltevo.simple.utils.GsonUtil

/**
 * 加载目标语言历史记录任务
 */
class LoadTargetHistoryTask(
    private val fragment: VoiceTranslationFragment
) {

    fun run() {
        val json = VoiceTranslatorLanguageSp.get().getString("voice_target_recent_history", "")
        // A missing key yields the empty default, and then the current history is kept as it is.
        if (json.isNotEmpty()) {
            val list = GsonUtil.json2Bean(json, object : TypeToken<List<Language>>() {}) as List<Language>
            fragment.targetHistory.apply {
                clear()
                addAll(list)
            }
        }
    }
}
