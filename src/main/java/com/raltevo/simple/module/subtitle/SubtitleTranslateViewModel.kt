/*
 * Holds the language pair and the offline-model download state for the subtitle translation
 * screen. On creation it shows a default English-to-Chinese pair. It then fetches the downloaded
 * ML Kit models and restores any stored pair through the same setters the pickers use. Each setter
 * updates its LiveData, the shared fields on SubtitleTranslateManager and TextLanguageManager's
 * stored choice and recent list. The download methods emit DOWNLOADING, then DOWNLOADED or
 * NOT_DOWNLOAD, on modelStateFlow.
 */
package com.raltevo.simple.module.subtitle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.simple.bean.Language
import com.raltevo.simple.manager.TextLanguageManager
import com.raltevo.simple.module.subtitle.floating.SubtitleFloatService
import com.raltevo.simple.module.text.MLKitTextTranslate
import com.raltevo.simple.module.text.MLKitTextTranslate.ModelState
import com.raltevo.simple.utils.ApplicationUtils
import com.zenletia.ycfy.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class SubtitleTranslateViewModel() : ViewModel() {
    /**
     * With no replay and no extra buffer, a state emitted while nothing collects is lost, and emit
     * waits for current collectors before the download coroutine goes on.
     */
    val modelStateFlow = MutableSharedFlow<MLKitTextTranslate.ModelState>(
        replay = 0,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    val sourceLanguage = MutableLiveData<Language>()
    val targetLanguage = MutableLiveData<Language>()

    private var initialized = false
    /** Set when the user leaves for the overlay permission settings; onResume then asks for capture. */
    var pendingCaptureRequest = false
    /** 悬浮窗开关状态 */
    val floatEnabled = MutableLiveData<Boolean>()

    init {
        // 由 Service 直接回调悬浮窗开关状态
        SubtitleFloatService.stateListener = { enabled ->
            floatEnabled.value = enabled
        }

        // Until a stored pair is restored, and when none was ever stored, the pickers show the
        // engine's default pair (SubtitleTranslateManager: English to Chinese).
        sourceLanguage.value = Language("en", ApplicationUtils.getString(R.string.ts_main_english))
        targetLanguage.value = Language("zh", ApplicationUtils.getString(R.string.ts_main_chinese))

        // The setters run only after fetchDownloadedModels completes, so model checks made against
        // the restored languages see the fetched download list.
        viewModelScope.launch {
            // 先获取已下载的离线模型
            MLKitTextTranslate.fetchDownloadedModels()

            // 恢复语言设置（fetchDownloadedModels 完成后再检查支持状态）
            val languageManager = TextLanguageManager.instance
            languageManager.sourceLanguage?.let { setSourceLanguage(it) }
            languageManager.targetLanguage?.let { setTargetLanguage(it) }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Clears the static slot so the service no longer reaches this ViewModel's LiveData.
        SubtitleFloatService.stateListener = null
    }

    fun setSourceLanguage(language: Language) {
        sourceLanguage.value = language
        // Only the language code is compared. Picking a Language with the same code, for example
        // "en", keeps the cached translator; a new code such as "fr" forces a new one.
        if (SubtitleTranslateManager.sourceLanguage != language.language) {
            SubtitleTranslateManager.sourceLanguage = language.language
            // 语言变化时重置缓存
            SubtitleTranslateManager.translatorCache = null
        }
        // The stored choice and recent list are updated even when the code has not changed.
        TextLanguageManager.instance.sourceLanguage = language
        TextLanguageManager.instance.addSourceRecent(language)
    }

    fun setTargetLanguage(language: Language) {
        targetLanguage.value = language
        if (SubtitleTranslateManager.targetLanguage != language.language) {
            SubtitleTranslateManager.targetLanguage = language.language
            // 语言变化时重置缓存
            SubtitleTranslateManager.translatorCache = null
        }
        TextLanguageManager.instance.targetLanguage = language
        TextLanguageManager.instance.addTargetRecent(language)
    }

    companion object {
        /**
         * 判断指定语言是否需要下载离线模型：
         * - 开启仅离线翻译、且不是阿里引擎时，模型支持但尚未下载 → 需要下载
         * - 其他情况 → 不需要
         */
        fun needsOfflineModel(language: Language): Boolean {
            if (!SubtitleTranslateManager.onlyUseOfflineTranslate) return false
            if (SubtitleTranslateManager.isAliEngine) return false

            // For example, with offline-only mode on and a non-Ali engine, a supported but
            // undownloaded "fr" returns true. A NOT_SUPPORT language returns false because there
            // is no model to fetch.
            return MLKitTextTranslate.getModelState(language.language) != MLKitTextTranslate.ModelState.NOT_SUPPORT &&
                    !MLKitTextTranslate.isDownloaded(language.language)
        }
    }

    fun downloadOfflineModel() {
        viewModelScope.launch {
            modelStateFlow.emit(ModelState.DOWNLOADING)
            // The non-null assertions rely on init having set both LiveData values. One boolean
            // result covers both languages.
            val result =
                MLKitTextTranslate.downloadLanguages(
                    listOf(
                        sourceLanguage.value!!.language,
                        targetLanguage.value!!.language
                    )
                )
            modelStateFlow.emit(if (result) ModelState.DOWNLOADED else ModelState.NOT_DOWNLOAD)
        }
    }

    /**
     * 下载指定语言的离线模型，下载成功后设为源语言或目标语言。
     * @param language 要下载的语言
     * @param forSource true=下载的是源语言模型；false=下载的是目标语言模型
     */
    fun downloadOfflineModel(language: Language, forSource: Boolean) {
        viewModelScope.launch {
            modelStateFlow.emit(ModelState.DOWNLOADING)
            val result = MLKitTextTranslate.downloadLanguages(listOf(language.language))
            // The language is adopted only after a successful download, so a failure leaves the
            // previous selection in place.
            if (result) {
                if (forSource) setSourceLanguage(language) else setTargetLanguage(language)
            }
            modelStateFlow.emit(if (result) ModelState.DOWNLOADED else ModelState.NOT_DOWNLOAD)
        }
    }

}
