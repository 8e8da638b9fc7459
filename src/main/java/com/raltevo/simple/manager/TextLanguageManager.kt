/*
 * Keeps the translator's chosen source and target languages, two recent-language lists capped at
 * five entries, and a free-use counter, all persisted through TextTranslatorLanguageSp. Languages
 * and lists are stored as JSON via GsonUtil, and the language getters read preferences on every
 * call, so preferences stay the record of truth. The recent-history getters reload the in-memory
 * lists from preferences whenever a stored list exists. The add methods call them first, so the
 * list they insert into matches what is stored before it is rewritten. The free counter is loaded
 * lazily and compared against a quota of three.
 */
package com.raltevo.simple.manager

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.raltevo.simple.bean.Language
import com.raltevo.simple.sp.TextTranslatorLanguageSp
import com.raltevo.simple.utils.GsonUtil
import org.json.JSONException
import kotlin.math.max

/**
 * Singleton holding the in-memory recent-language lists and the free-use counter. The current
 * source and target languages are read and written directly in preferences.
 */
class TextLanguageManager private constructor() {
    companion object {
        // 免费额度
        private const val FREE_QUOTA = 3

        /**
         * Built with the class; all callers share one instance.
         */
        @JvmField
        val instance: TextLanguageManager = TextLanguageManager()

        @JvmField
        val instanceHolder: TextLanguageManager = instance

        @JvmStatic
        fun getInstance(): TextLanguageManager {
            return instance
        }
    }

    // 获取源语言
    fun getSourceLanguage(): Language? {
        // An empty default means nothing has been stored yet, so null is returned instead of
        // parsing.
        val sourceLanguageJson =
            TextTranslatorLanguageSp.getInstance().getString2("text_source_language", "")
        if (TextUtils.isEmpty(sourceLanguageJson)) {
            return null
        }
        return GsonUtil.fromJsonToClass(
            Language::class.java,
            sourceLanguageJson
        )
    }

    // 获取目标语言
    fun getTargetLanguage(): Language? {
        val targetLanguageJson =
            TextTranslatorLanguageSp.getInstance().getString2("text_target_language", "")
        if (TextUtils.isEmpty(targetLanguageJson)) {
            return null
        }
        return GsonUtil.fromJsonToClass(
            Language::class.java,
            targetLanguageJson
        )
    }

    // 设置源语言
    fun setSourceLanguage(sourceLanguage: Language) {
        // Only the current language is written here; recent history is left alone, and
        // setLanguagePair is what updates both.
        TextTranslatorLanguageSp.getInstance().putString2(
            "text_source_language", GsonUtil.toJson2(
                sourceLanguage
            )
        )
    }

    // 设置源语言通过Code
    fun setSourceLanguageByCode(sourceLanguageCode: String, sourceLanguageName: String) {
        // Unlike the add and move ByCode methods, this one does not check isValidLanguageCode
        // first.
        setSourceLanguage(
            LanguageManager.getInstance().createLanguage(
                sourceLanguageCode,
                sourceLanguageName
            )
        )
    }

    // 设置目标语言
    fun setTargetLanguage(targetLanguage: Language) {
        TextTranslatorLanguageSp.getInstance().putString2(
            "text_target_language", GsonUtil.toJson2(
                targetLanguage
            )
        )
    }

    var sourceLanguage: Language?
        @JvmName("sourceLanguage") get() = getSourceLanguage()
        @JvmName("sourceLanguage") set(value) {
            value?.let { setSourceLanguage(it) }
        }

    var targetLanguage: Language?
        @JvmName("targetLanguage") get() = getTargetLanguage()
        @JvmName("targetLanguage") set(value) {
            value?.let { setTargetLanguage(it) }
        }

    /**
     * Each read reparses preferences and returns the shared mutable list itself, so changes a
     * caller makes to it alter the in-memory history.
     */
    val sourceRecentHistory: ArrayList<Language?>
        @JvmName("sourceRecentHistory") get() = getSourceRecentHistory()

    val targetRecentHistory: ArrayList<Language?>
        @JvmName("targetRecentHistory") get() = getTargetRecentHistory()

    val remainingFreeCount: Int
        @JvmName("remainingFreeCount") get() = getRemainingFreeCount()

    val isFreeQuotaAvailable: Boolean
        /**
         * Renamed for Java so the getter does not clash with the isFreeQuotaAvailable() function.
         */
        @JvmName("isFreeQuotaAvailableValue") get() = isFreeQuotaAvailable()

    // 最近使用的源语言列表
    private val sourceRecentList = ArrayList<Language?>()

    // 最近使用的目标语言列表
    private val targetRecentList = ArrayList<Language?>()

    /**
     * -1 means the count has not been read from preferences yet. The first read or increment
     * loads the stored value.
     */
    private var freeUsedCount = -1 // 已使用的免费计数

    // 增加使用次数的方法
    fun incrementFreeUsedCount() {
        // Loads the stored count on first use so the increment continues from the persisted value.
        if (freeUsedCount == -1) {
            freeUsedCount = TextTranslatorLanguageSp.getInstance().getInt2("free_used_count", 0)
        }

        // There is no upper bound, so the count keeps rising past the quota. remainingFreeCount
        // then clamps the result to 0.
        freeUsedCount++
        TextTranslatorLanguageSp.getInstance().putInt2("free_used_count", freeUsedCount)
    }

    // 添加源语言到最近历史记录
    fun addSourceRecent(language: Language) {
        // 如果已存在该语言，移到最前面
        if (getSourceRecentHistory().contains(language)) {
            // The contains call above has just reloaded the list from preferences, so the move
            // works on the stored order. Both contains and remove rely on Language equality.
            moveSourceRecentToTop(language)
            return
        } else {
            // Example: [A,B,C,D,E] plus F gives [F,A,B,C,D,E]; size 6 exceeds 5, so E is dropped,
            // leaving [F,A,B,C,D].
            sourceRecentList.add(0, language)
            if (sourceRecentList.size > 5) {
                sourceRecentList.removeLast()
            }

            // The whole list is rewritten as JSON after every insert.
            TextTranslatorLanguageSp.getInstance().putString2(
                "text_source_recent_history_list", GsonUtil.toJson2(
                    sourceRecentList
                )
            )
        }
    }

    // 添加源语言到最近历史记录通过Code
    fun addSourceRecentByCode(sourceLanguageCode: String, sourceLanguageName: String) {
        // 验证语言代码是否有效
        if (!LanguageManager.getInstance().isValidLanguageCode(sourceLanguageCode)) {
            // Invalid codes are dropped silently, with no error reported to the caller.
            return
        }
        addSourceRecent(
            LanguageManager.getInstance().createLanguage(
                sourceLanguageCode,
                sourceLanguageName
            )
        )
    }

    // 添加目标语言到最近历史记录
    fun addTargetRecent(language: Language) {
        // 如果已存在该语言，移到最前面
        if (getTargetRecentHistory().contains(language)) {
            moveTargetRecentToTop(language)
            return
        } else {
            targetRecentList.add(0, language)
            if (targetRecentList.size > 5) {
                targetRecentList.removeLast()
            }

            TextTranslatorLanguageSp.getInstance().putString2(
                "TEXT_TARGET_RECENT_HISTORY_LIST", GsonUtil.toJson2(
                    targetRecentList
                )
            )
        }
    }

    // 添加目标语言到最近历史记录通过Code
    fun addTargetRecentByCode(targetLanguageCode: String, targetLanguageName: String) {
        // 验证语言代码是否有效
        if (!LanguageManager.getInstance().isValidLanguageCode(targetLanguageCode)) {
            return
        }
        addTargetRecent(
            LanguageManager.getInstance().createLanguage(
                targetLanguageCode,
                targetLanguageName
            )
        )
    }

    // 设置源语言和目标语言
    fun setLanguagePair(
        sourceLanguageCode: String, sourceLanguageName: String,
        targetLanguageCode: String, targetLanguageName: String
    ) {
        // Both languages are built before anything is written.
        val sourceLanguage = LanguageManager.getInstance().createLanguage(
            sourceLanguageCode,
            sourceLanguageName
        )
        val targetLanguage = LanguageManager.getInstance().createLanguage(
            targetLanguageCode,
            targetLanguageName
        )

        // 设置语言
        setSourceLanguage(sourceLanguage)
        // Both current languages are stored whatever their codes are; only the history updates
        // below depend on isValidLanguageCode.
        setTargetLanguage(targetLanguage)

        // 添加到最近历史记录
        if (LanguageManager.getInstance().isValidLanguageCode(sourceLanguageCode)) {
            addSourceRecent(sourceLanguage)
        }
        if (LanguageManager.getInstance().isValidLanguageCode(targetLanguageCode)) {
            addTargetRecent(targetLanguage)
        }
    }

    // 获取剩余免费额度
    fun getRemainingFreeCount(): Int {
        if (freeUsedCount == -1) {
            freeUsedCount = TextTranslatorLanguageSp.getInstance().getInt2("free_used_count", 0)
        }
        // Example: 1 use left gives 3 − 1 = 2; 5 uses gives −2, which is clamped to 0.
        return max(FREE_QUOTA - freeUsedCount, 0)
    }

    // 获取最近历史记录
    fun getSourceRecentHistory(): ArrayList<Language?> {
        var recentHistory = TextTranslatorLanguageSp.getInstance()
            .getString2("text_source_recent_history_list", "")
        if (!TextUtils.isEmpty(recentHistory)) {
            // If the stored string is empty or parsing throws JSONException, the current in-memory
            // list is returned unchanged.
            try {
                // The anonymous TypeToken subclass passes the generic List<Language> element type
                // to Gson.
                val parseList: List<Language> =
                    GsonUtil.fromJsonToType(recentHistory, object : TypeToken<List<Language>>() {})
                if (parseList != null) {
                    // Clearing first replaces the contents instead of merging them, and the list
                    // object itself stays the same.
                    sourceRecentList.clear()
                    sourceRecentList.addAll(parseList)
                    return sourceRecentList
                }
            } catch (e: JSONException) {
            }
        }
        return sourceRecentList
    }

    // 获取最近历史记录
    fun getTargetRecentHistory(): ArrayList<Language?> {
        // Target history uses its own key, and every target read and write uses that key exactly
        // as spelled.
        var recentHistory = TextTranslatorLanguageSp.getInstance()
            .getString2("TEXT_TARGET_RECENT_HISTORY_LIST", "")
        if (!TextUtils.isEmpty(recentHistory)) {
            try {
                val parseList: List<Language> =
                    GsonUtil.fromJsonToType(recentHistory, object : TypeToken<List<Language>>() {})
                if (parseList != null) {
                    targetRecentList.clear()
                    targetRecentList.addAll(parseList)
                    return targetRecentList
                }
            } catch (e: JSONException) {
            }
        }
        return targetRecentList
    }

    // 是否还有免费额度
    fun isFreeQuotaAvailable(): Boolean {
        if (freeUsedCount == -1) {
            freeUsedCount = TextTranslatorLanguageSp.getInstance()
                .getInt2("free_used_count", 0)
        }
        // Same result as remaining count > 0, and it triggers the same lazy load.
        return freeUsedCount < FREE_QUOTA
    }

    /**
     * Works on the in-memory list as last loaded, without reloading it. If the language is absent,
     * remove returns false and nothing is written.
     */
    fun moveSourceRecentToTop(language: Language) {
        // 如果在历史中找到了，则移到最前面
        if (sourceRecentList.remove(language)) {
            sourceRecentList.add(0, language)
            // 更新 SharedPreferences
            TextTranslatorLanguageSp.getInstance().putString2(
                "text_source_recent_history_list", GsonUtil.toJson2(
                    sourceRecentList
                )
            )
        }
    }

    /**
     * The Language built from code and name must equal an entry already in the list, or nothing
     * moves.
     */
    fun moveSourceRecentToTopByCode(sourceLanguageCode: String, sourceLanguageName: String) {
        // 验证语言代码是否有效
        if (!LanguageManager.getInstance().isValidLanguageCode(sourceLanguageCode)) {
            return
        }
        moveSourceRecentToTop(
            LanguageManager.getInstance().createLanguage(
                sourceLanguageCode,
                sourceLanguageName
            )
        )
    }

    /**
     * Mirrors the source version, including the rewrite of the target key only when the entry was
     * found.
     */
    fun moveTargetRecentToTop(language: Language) {
        // 如果在历史中找到了，则移到最前面
        if (targetRecentList.remove(language)) {
            targetRecentList.add(0, language)
            // 更新 SharedPreferences
            TextTranslatorLanguageSp.getInstance().putString2(
                "TEXT_TARGET_RECENT_HISTORY_LIST", GsonUtil.toJson2(
                    targetRecentList
                )
            )
        }
    }

    /**
     * Invalid codes return early. Otherwise this is the same as calling moveTargetRecentToTop with
     * a freshly built Language.
     */
    fun moveTargetRecentToTopByCode(targetLanguageCode: String, targetLanguageName: String) {
        // 验证语言代码是否有效
        if (!LanguageManager.getInstance().isValidLanguageCode(targetLanguageCode)) {
            return
        }
        moveTargetRecentToTop(
            LanguageManager.getInstance().createLanguage(
                targetLanguageCode,
                targetLanguageName
            )
        )
    }
}
