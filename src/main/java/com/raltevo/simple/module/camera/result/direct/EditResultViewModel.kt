/*
 * Holds one translation being edited and re-translates only the lines that changed. The
 * saved-state bean seeds the source text, the result text and a cache that maps each source line
 * to its translation. startTranslate splits the edited text into lines and sends only uncached
 * lines to the batch API. It then rebuilds the result line by line from the cache. Outcomes go to
 * observers as integer codes on events, and loading marks the network call.
 */
package com.raltevo.simple.module.camera.result.direct

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.simple.api.ITranslatorApi
import com.raltevo.simple.bean.TextTranslatorListRequestBody
import com.raltevo.simple.bean.TranslateShowBean
import com.raltevo.simple.lib.net.TranslatorRetrofit
import com.raltevo.simple.lib.net.components.TranslatorResponse
import com.raltevo.simple.manager.TextLanguageManager
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.NetworkUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class EditResultViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * The !! throws when the saved state has no bean under "EXTRA_NAME".
     */
    private val showBean: TranslateShowBean =
        savedStateHandle.get<TranslateShowBean>("EXTRA_NAME")!!

    /** The language pair of the text being edited. */
    val translateLanguage: TranslateShowBean get() = showBean

    var sourceText: String = showBean.source.joinToString(
        System.lineSeparator()
    )

    val resultText = MutableLiveData(
        showBean.target.joinToString(System.lineSeparator())
    )

    /**
     * 原始内容-翻译内容 Map
     */
    private val translations =
        showBean.source.zip(showBean.target).toMap().toMutableMap()

    /**
     * Codes: -1 means no text, -2 means no network or a bad response, -3 means the quota is
     * exhausted, and 1 means a free use was counted. With no replay, an emit while nobody collects
     * is dropped.
     */
    val events = MutableSharedFlow<Int>()
    val loading = MutableLiveData<Boolean>()

    fun startTranslate(text: CharSequence?) = viewModelScope.launch {
        val lines = text?.split(System.lineSeparator())?.filter {
            it.isNotBlank()
        }
        // A null input, or one with only blank lines, ends here with -1.
        if (lines.isNullOrEmpty()) {
            events.emit(-1)
            return@launch
        }

        // Duplicate uncached lines stay in the list and are sent once each.
        val needTranslateTexts = lines.filter {
            translations[it] == null
        }
        // 需要翻译的文字
        if (needTranslateTexts.isNotEmpty()) {
            if (!NetworkUtils.isNetworkConnected(ApplicationUtils.application)) {
                events.emit(-2)
                return@launch
            }
            if (!AppUserManager.isUserVip
                && !TextLanguageManager.getInstance().isFreeQuotaAvailable()
            ) {
                events.emit(-3)
                return@launch
            }

            loading.postValue(true)
            val result = TranslatorRetrofit.getInstance().getRetrofit()
                .create(ITranslatorApi::class.java).translateBatch(
                    TextTranslatorListRequestBody(
                        showBean.sourceCode,
                        showBean.targetCode,
                        needTranslateTexts,
                    )
                )
            when {
                result is TranslatorResponse.Success -> {
                    val resultTexts =
                        result.responseBody.value.result?.translations?.map { it.translatedText }
                    // Translations are matched to lines by position, so a count mismatch is
                    // treated as a failure.
                    if (resultTexts.isNullOrEmpty() || resultTexts.size != needTranslateTexts.size) {
                        events.emit(-2)
                    } else {
                        val newTranslateResultMap = needTranslateTexts.zip(resultTexts)
                        translations.putAll(newTranslateResultMap)
                        // Only non-VIP users use up the free quota.
                        if (!AppUserManager.isUserVip && TextLanguageManager.getInstance()
                                .isFreeQuotaAvailable()
                        ) {
                            TextLanguageManager.getInstance().incrementFreeUsedCount()
                            events.emit(1)
                        }
                    }
                }

                // A 403 maps to the quota code only for non-VIP users; every other failure gives
                // -2.
                result is TranslatorResponse.Failure.ServerError
                        && result.code == 403 && !AppUserManager.isUserVip -> events.emit(
                    -3
                )

                else -> events.emit(-2)
            }
            loading.postValue(false)
        }

        sourceText = text.toString()
        // This also runs after a failed request. A line with no cached translation becomes an
        // empty string, so "hi" cached as "salut" plus an uncached "yo" gives "salut" followed by
        // an empty line.
        resultText.postValue(lines.joinToString(System.lineSeparator()) { translations[it] ?: "" })
    }
}
