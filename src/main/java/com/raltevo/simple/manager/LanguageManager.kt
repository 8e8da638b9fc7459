/*
 * Holds the shared in-memory language catalogue and helpers that treat the code "-1" as a
 * placeholder for an unchosen language. loadAllLanguages fills the catalogue from a JSON list
 * stored in AllLanguageSp. findLanguage then searches it by code and falls back to the placeholder
 * with a localized prompt name.
 */
package com.raltevo.simple.manager

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.zenletia.ycfy.R
import com.raltevo.simple.bean.Language
import com.raltevo.simple.sp.AllLanguageSp
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.GsonUtil
import org.json.JSONException
import java.util.Locale

class LanguageManager {
    val languages = ArrayList<Language>()

    companion object {
        @JvmField
        val instance: LanguageManager = LanguageManager()

        @JvmStatic
        fun getInstance(): LanguageManager = instance
    }

    fun isPlaceholderCode(code: String): Boolean {
        return TextUtils.equals(code, "-1")
    }

    fun isChineseCode(code: String): Boolean {
        // The comparison ignores case, so "ZH" and "zh" both match.
        return "zh".lowercase(Locale.ROOT) == code.lowercase(Locale.ROOT)
    }

    /**
     * Used for both source and target roles. For "-1" the passed name is ignored in favour of the
     * localized prompt string.
     */
    fun createLanguage(sourceLanguageCode: String, sourceLanguageName: String): Language {
        return if (TextUtils.equals(sourceLanguageCode, "-1")) {
            Language(
                "-1",
                ApplicationUtils.getString(R.string.ts_main_text_check_language)
            )
        } else {
            Language(sourceLanguageCode, sourceLanguageName)
        }
    }

    fun isValidLanguageCode(code: String): Boolean {
        // Only empty and "-1" are rejected; any other string, even whitespace, counts as valid.
        return !TextUtils.isEmpty(code) && !TextUtils.equals(code, "-1")
    }

    /**
     * Linear scan where the first match wins; before loadAllLanguages fills the catalogue, every
     * code falls back to the placeholder.
     */
    fun findLanguage(code: String): Language {
        if (!code.isNullOrEmpty()) {
            for (language in languages) {
                if (TextUtils.equals(code, language.language)) {
                    return language
                }
            }
        }
        return instance.createLanguage(
            "-1",
            ApplicationUtils.getString(R.string.ts_main_text_check_language)
        )
    }

    val languageList: ArrayList<Language>
        get() = languages

    fun loadLanguages(): ArrayList<Language> = loadAllLanguages()

    fun loadAllLanguages(): ArrayList<Language> {
        val allLanguageListString: String = AllLanguageSp.instance.getString(
            "all_language_list",
            ""
        )
        // An empty stored string returns the current catalogue unchanged.
        if (!allLanguageListString.isNullOrEmpty()) {
            try {
                val list = GsonUtil.json2Bean(
                    allLanguageListString,
                    object : TypeToken<List<Language>>() {}
                ) as List<Language>
                if (list != null) {
                    // Clearing and refilling the same list in place means references taken earlier
                    // from languageList see the new content.
                    languages.clear()
                    languages.addAll(list)
                }
            } catch (e: JSONException) {
                // A list that fails to parse leaves the cached languages unchanged
            }
            return languages
        } else {
            return languages
        }
    }
}
