/*
 * Holds the camera language pair on top of the shared CameraTranslatorManager singleton, which all
 * four manager fields reference. When a saved CameraTranslation arrives through SavedStateHandle,
 * init snapshots the current pair and overwrites it with the result's languages. onCleared writes
 * the snapshot back unless a user pick or swap first set restoreOnClear to false.
 */
package com.raltevo.simple.module.camera

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.raltevo.simple.manager.CameraTranslatorManager
import com.raltevo.simple.module.simultaneous.YDSupportLang

class CameraLanguageViewModel(state: SavedStateHandle) : ViewModel() {
    val sourceLanguageCodeManager: CameraTranslatorManager
    val targetLanguageCodeManager: CameraTranslatorManager
    val sourceLanguageNameManager: CameraTranslatorManager
    val targetLanguageNameManager: CameraTranslatorManager
    private val initialSourceCode: String
    private val initialTargetCode: String
    private val initialSourceName: String
    private val initialTargetName: String

    // When opened with a saved translation result, the previous languages are put back on clear
    var restoreOnClear: Boolean

    init {
        sourceLanguageCodeManager = CameraTranslatorManager.instance
        targetLanguageCodeManager = CameraTranslatorManager.instance
        sourceLanguageNameManager = CameraTranslatorManager.instance
        targetLanguageNameManager = CameraTranslatorManager.instance
        // Null when the screen was opened without a saved result, in which case the manager is
        // left untouched.
        val cameraTranslationResult: CameraTranslation? =
            state.get<CameraTranslation?>("key_camera_translation_result")
        // Snapshot taken before the overwrite below, so onCleared can restore the pair in effect
        // when the screen opened.
        initialSourceCode = CameraTranslatorManager.instance.sourceLanguageCode
        initialTargetCode = CameraTranslatorManager.instance.targetLanguageCode
        initialSourceName = CameraTranslatorManager.instance.sourceLanguageName
        initialTargetName = CameraTranslatorManager.instance.targetLanguageName
        restoreOnClear = cameraTranslationResult != null

        if (cameraTranslationResult != null) {
            CameraTranslatorManager.instance.sourceLanguageCode = cameraTranslationResult.sourceLanguage
            // Falls back to an empty name when YDSupportLang has no entry for the code.
            CameraTranslatorManager.instance.sourceLanguageName =
                YDSupportLang.getLanguageName(cameraTranslationResult.sourceLanguage) ?: ""
            CameraTranslatorManager.instance.targetLanguageCode = cameraTranslationResult.targetLanguage
            CameraTranslatorManager.instance.targetLanguageName =
                YDSupportLang.getLanguageName(cameraTranslationResult.targetLanguage) ?: ""
        }
    }

    fun swapLanguages() {
        // A swap is a user choice, so it must survive onCleared rather than be rolled back.
        restoreOnClear = false
        // Both codes are read into locals before either write; since every manager is the same
        // object, writing first would lose the original source.
        val sourceLanguageCode = targetLanguageCodeManager.targetLanguageCode
        val targetLanguageCode = sourceLanguageCodeManager.sourceLanguageCode
        targetLanguageCodeManager.targetLanguageCode = targetLanguageCode
        sourceLanguageCodeManager.sourceLanguageCode = sourceLanguageCode

        val sourceLanguageName = targetLanguageNameManager.targetLanguageName
        val targetLanguageName = sourceLanguageNameManager.sourceLanguageName
        targetLanguageNameManager.targetLanguageName = targetLanguageName
        sourceLanguageNameManager.sourceLanguageName = sourceLanguageName

        // Receives the already-swapped values, pushing the new pair to the manager in one call.
        CameraTranslatorManager.instance.updateLanguagePair(
            sourceLanguageCodeManager.sourceLanguageCode,
            sourceLanguageNameManager.sourceLanguageName,
            targetLanguageCodeManager.targetLanguageCode,
            targetLanguageNameManager.targetLanguageName
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Without a saved result, or after a user change, the manager keeps whatever pair it now
        // holds.
        if (!restoreOnClear) {
            return
        }
        CameraTranslatorManager.instance.sourceLanguageCode = initialSourceCode
        CameraTranslatorManager.instance.sourceLanguageName = initialSourceName
        CameraTranslatorManager.instance.targetLanguageCode = initialTargetCode
        CameraTranslatorManager.instance.targetLanguageName = initialTargetName
    }

    companion object {
        fun baseLanguageCode(code: String): String {
            // Keeps only the text before the first dash: "pt-BR" gives "pt", "en" is returned
            // unchanged, and "-x" gives an empty string.
            return if (code.contains("-")) code.split("-")[0] else code
        }
    }
}
