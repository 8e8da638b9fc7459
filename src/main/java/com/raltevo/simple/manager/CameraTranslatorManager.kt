/*
 * Keeps the camera translator's chosen source and target languages and two most-recent-first
 * history lists, persisting each as JSON through CameraTranslatorSp under separate keys. Language
 * objects come from LanguageManager.createLanguage, and the ByCode variants drop empty or "-1"
 * codes before touching history. Adding a language already in a list moves it to the front instead
 * of duplicating it, while new entries go to index 0 and the list is cut to five.
 * updateLanguagePair saves both selections first and then records each valid one in its history.
 */
package com.raltevo.simple.manager

import com.raltevo.simple.bean.Language
import com.raltevo.simple.module.camera.CameraTranslatorSp
import com.raltevo.simple.utils.GsonUtil

class CameraTranslatorManager {
    var sourceLanguageCode: String = ""
    var sourceLanguageName: String = ""
    var targetLanguageCode: String = ""
    var targetLanguageName: String = ""

    /**
     * Most recent first and at most five entries; contains and remove match entries through
     * Language's equals.
     */
    val sourceHistoryList = ArrayList<Language>()
    val targetHistoryList = ArrayList<Language>()

    private val languageCache: ArrayList<Language> = ArrayList()
    val languageMap: HashMap<Any, Any> = HashMap()

    /**
     * Returns the live list rather than a copy, so a caller's edits are included the next time the
     * history is written.
     */
    val cameraSourceHistoryLanguageList: ArrayList<Language>
        get() = sourceHistoryList
    val cameraTargetHistoryLanguageList: ArrayList<Language>
        get() = targetHistoryList

    fun getLanguageCache(): ArrayList<Language> = languageCache

    companion object {
        @JvmField
        val instance: CameraTranslatorManager = CameraTranslatorManager()

        @JvmStatic
        fun getInstance(): CameraTranslatorManager = instance
    }

    /**
     * The whole choice is one JSON string under its own key, so each save overwrites the previous
     * one.
     */
    fun saveCameraSourceLanguage(language: Language) {
        val json = GsonUtil.bean2Json(language)
        CameraTranslatorSp.instance.putString(
            "camera_source_language",
            json
        )
    }
    
    // Create Language object using code and name, then save
    fun setCameraSourceLanguage(sourceLanguageCode: String, sourceLanguageName: String) {
        // A "-1" code yields the placeholder language with a localized name, so the stored name
        // can differ from the argument.
        val language = LanguageManager.instance.createLanguage(sourceLanguageCode, sourceLanguageName)
        saveCameraSourceLanguage(language)
    }
    
    fun saveCameraTargetLanguage(language: Language) {
        val json = GsonUtil.bean2Json(language)
        CameraTranslatorSp.instance.putString(
            "camera_target_language",
            json
        )
    }
    
    // Create Language object using code and name, then save
    fun setCameraTargetLanguage(targetLanguageCode: String, targetLanguageName: String) {
        val language = LanguageManager.instance.createLanguage(targetLanguageCode, targetLanguageName)
        saveCameraTargetLanguage(language)
    }

    /**
     * Does not validate the code itself. Example: [A,B,C,D,E] plus F gives [F,A,B,C,D] with E
     * dropped, while adding C goes through promoteSourceHistory and gives [C,A,B,D,E].
     */
    fun addSourceHistory(language: Language) {
        if (sourceHistoryList.contains(language)) {
            promoteSourceHistory(language)
            return
        }
        sourceHistoryList.add(0, language)
        // Only one entry is inserted per call, so removing a single item keeps the size at five.
        if (sourceHistoryList.size > 5) {
            sourceHistoryList.removeLast()
        }

        // The full list is rewritten after every change, replacing the stored value.
        CameraTranslatorSp.instance.putString(
            "camera_source_recent_history_list",
            GsonUtil.bean2Json(sourceHistoryList)
        )
    }

    fun addSourceHistoryByCode(sourceLanguageCode: String, sourceLanguageName: String) {
        // Empty and "-1" codes are ignored here, so the placeholder never enters history by this
        // route.
        if (!LanguageManager.instance.isValidLanguageCode(sourceLanguageCode)) {
            return
        }
        val language = LanguageManager.instance.createLanguage(sourceLanguageCode, sourceLanguageName)
        addSourceHistory(language)
    }

    fun addTargetHistory(language: Language) {
        if (targetHistoryList.contains(language)) {
            promoteTargetHistory(language)
            return
        }
        targetHistoryList.add(0, language)
        if (targetHistoryList.size > 5) {
            targetHistoryList.removeLast()
        }

        CameraTranslatorSp.instance.putString(
            "camera_target_recent_history_list",
            GsonUtil.bean2Json(targetHistoryList)
        )
    }

    fun addTargetHistoryByCode(targetLanguageCode: String, targetLanguageName: String) {
        if (!LanguageManager.instance.isValidLanguageCode(targetLanguageCode)) {
            return
        }
        val language = LanguageManager.instance.createLanguage(targetLanguageCode, targetLanguageName)
        addTargetHistory(language)
    }

    /**
     * Unified update: Set current source and target languages, and synchronize update history
     */
     fun updateLanguagePair(
        sourceLanguageCode: String,
        sourceLanguageName: String,
        targetLanguageCode: String,
        targetLanguageName: String,
    ) {
        val src = LanguageManager.instance.createLanguage(sourceLanguageCode, sourceLanguageName)
        val tgt = LanguageManager.instance.createLanguage(targetLanguageCode, targetLanguageName)
        // Both selections are saved even when a code is "-1", but only valid codes are recorded in
        // history.
        saveCameraSourceLanguage(src)
        saveCameraTargetLanguage(tgt)
        if (LanguageManager.instance.isValidLanguageCode(sourceLanguageCode)) {
            addSourceHistory(src)
        }
        if (LanguageManager.instance.isValidLanguageCode(targetLanguageCode)) {
            addTargetHistory(tgt)
        }
    }

    /**
     * remove returns false when the language is absent, so nothing is reordered, added or written
     * in that case.
     */
    fun promoteSourceHistory(language: Language) {
        if (sourceHistoryList.remove(language)) {
            sourceHistoryList.add(0, language)
            CameraTranslatorSp.instance.putString(
                "camera_source_recent_history_list",
                GsonUtil.bean2Json(sourceHistoryList)
            )
        }
    }

    /**
     * The rebuilt Language must equal a stored entry for promotion to happen, and a missing one is
     * not added.
     */
    fun promoteSourceHistoryByCode(sourceLanguageCode: String, sourceLanguageName: String) {
        if (!LanguageManager.instance.isValidLanguageCode(sourceLanguageCode)) {
            return
        }
        val language = LanguageManager.instance.createLanguage(sourceLanguageCode, sourceLanguageName)
        promoteSourceHistory(language)
    }

    /**
     * Mirrors promoteSourceHistory for the target list and its own key.
     */
    fun promoteTargetHistory(language: Language) {
        if (targetHistoryList.remove(language)) {
            targetHistoryList.add(0, language)
            CameraTranslatorSp.instance.putString(
                "camera_target_recent_history_list",
                GsonUtil.bean2Json(targetHistoryList)
            )
        }
    }

    fun promoteTargetHistoryByCode(targetLanguageCode: String, targetLanguageName: String) {
        if (!LanguageManager.instance.isValidLanguageCode(targetLanguageCode)) {
            return
        }
        val language = LanguageManager.instance.createLanguage(targetLanguageCode, targetLanguageName)
        promoteTargetHistory(language)
    }
}
