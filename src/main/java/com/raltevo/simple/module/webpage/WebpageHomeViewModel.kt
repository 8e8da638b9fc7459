/*
 * Holds the webpage home screen's history list and language pair as StateFlows. History actions
 * run in viewModelScope through WebpageRepository and push their results into historyFlow. The
 * language setters check the code and swap the pair when the pick equals the other side. They then
 * update the flows and write the same keys to WebTransSp.
 */
package com.raltevo.simple.module.webpage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * 网页翻译 Home 页的状态持有者。
 *
 * 封装历史列表加载/清空/删除，以及源语言和目标语言的持久化读写。
 */
class WebpageHomeViewModel : ViewModel() {

    val historyFlow = MutableStateFlow<List<WebpageTransHistory>>(emptyList())

    /**
     * Reads key_source_language with "en" passed as the default; the target uses "zh-CHS" the same
     * way.
     */
    val sourceLanguage = MutableStateFlow<String>(
        WebTransSp.instance.getString("key_source_language", "en")
    )

    val targetLanguage = MutableStateFlow<String>(
        WebTransSp.instance.getString("key_target_language", "zh-CHS")
    )

    /**
     * 通过 [WebpageRepository] 读取历史列表并推送到 [historyFlow]，读取在 IO 线程执行。
     */
    fun loadHistory() {
        viewModelScope.launch {
            val result = WebpageRepository.getWebpageHistoryList()
            historyFlow.emit(result)
        }
    }

    /**
     * 清空网页翻译历史中的全部记录，并同步清空 [historyFlow]。
     */
    fun clearHistory() {
        viewModelScope.launch {
            WebpageRepository.clearWebpageHistory()
            historyFlow.emit(emptyList())
        }
    }

    /**
     * 删除单条历史记录，并重新加载 [historyFlow]。
     */
    fun deleteHistory(item: WebpageTransHistory) {
        viewModelScope.launch {
            WebpageRepository.deleteWebpageHistory(item)
            // Starts a new coroutine that rereads the list, so historyFlow shows the deletion only
            // once that read finishes.
            loadHistory()
        }
    }

    /**
     * 切换翻译目标语言并持久化。
     * 若用户选中的目标语言恰与当前源语言相同，则自动与源语言互换，避免源和目标相同。
     * @param langCode [WebTransSupportLang] 中已定义的语言 code
     */
    fun setTargetLanguage(langCode: String) {
        // An unknown code throws IllegalArgumentException before any flow or stored value changes.
        require(WebTransSupportLang.languageMap.containsKey(langCode)) { "lang code is not defined!" }
        if (langCode == sourceLanguage.value) {
            // Example: with source "en" and target "zh-CHS", picking "en" as target sets source to
            // "zh-CHS", then target to "en".
            sourceLanguage.value = targetLanguage.value
            WebTransSp.instance.putString("key_source_language", targetLanguage.value)
        }
        targetLanguage.value = langCode
        WebTransSp.instance.putString("key_target_language", langCode)
    }

    /**
     * 切换翻译源语言并持久化。若用户选中的源语言恰与当前目标语言相同，则自动与目标语言互换。
     * @param langCode [WebTransSupportLang] 中已定义的语言 code
     */
    fun setSourceLanguage(langCode: String) {
        require(WebTransSupportLang.languageMap.containsKey(langCode)) { "lang code is not defined!" }
        if (langCode == targetLanguage.value) {
            // The current source moves to target before source takes the new code.
            targetLanguage.value = sourceLanguage.value
            WebTransSp.instance.putString("key_target_language", sourceLanguage.value)
        }
        sourceLanguage.value = langCode
        WebTransSp.instance.putString("key_source_language", langCode)
    }
}
