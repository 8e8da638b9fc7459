/*
 * Gives translation-history records a shared read view: stored codes and texts, plus derived
 * display strings for a formatted time and language names. The name lookup chooses its language
 * table by the runtime class of the implementing record.
 */
package com.raltevo.simple.database.bean

import com.zenletia.ycfy.R
import com.raltevo.simple.manager.LanguageManager
import com.raltevo.simple.manager.SpeechLangManager
import com.raltevo.simple.module.simultaneous.YDSupportLang
import com.raltevo.simple.utils.ApplicationUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 时间样式
 */
private val timestampFormat: SimpleDateFormat by lazy {
    // No time zone is set, so times render in the device's default zone.
    SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA)
}

interface ITransHistoryBean {
    val id: Long
    val timestamp: Long?
    val srcCode: String?
    val dstCode: String?
    val srcContent: String?
    val dstContent: String?

    /**
     * 获取源语言名称
     */
    val srcName: String get() = srcCode.getLangNameByCode()

    /**
     * 获取目标语言名称
     */
    val dstName: String get() = dstCode.getLangNameByCode()

    /**
     * 获取需要展示的时间戳类型
     */
    val stringTimestamp: String get() {
        // A null timestamp becomes 0, so it shows the epoch instant rather than an empty string.
        return timestampFormat.format(
            Date(if (timestamp == null) 0 else timestamp!!)
        )
    }

    /**
     * 根据语言代码获取对应的语言名称
     */
    private fun String?.getLangNameByCode(): String {

        // Both Chinese codes resolve to one resource string before any type-specific lookup,
        // including for CameraTransBean.
        if (this == "zh" || this == "zh-CHS") {
            return ApplicationUtils.getString(R.string.ts_main_chinese)
        }

        if (this == null) return ""

        return when (this@ITransHistoryBean) {
            is CameraTransBean -> {
                YDSupportLang.getLanguageName(this) ?: ""
            }

            is SimulTransBean -> {
                YDSupportLang.allLanguages.firstOrNull {
                    it.language == this
                }?.name ?: ""
            }

            is VoiceTransBean -> {
                // A miss in this branch returns early from the function, but the result is still
                // an empty string, as in the other branches.
                SpeechLangManager.supportedLanguages.firstOrNull {
                    it.language == this
                }?.name ?: return ""
            }

            else -> {
                LanguageManager.getInstance().findLanguage(this).name
            }
        }
    }
}
