/*
 * Holds web-translation screen state: the source text, a success flag, and source and target
 * language codes that default to "en" and "zh-CHS" unless WebTransSp has saved values. params
 * combines the languages with the login token. The collectors in init keep its language fields in
 * step with the two flows. addHistory saves the current source text in viewModelScope.
 */
package com.raltevo.simple.module.webpage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.simple.bean.WebpageCreator
import com.raltevo.simple.bean.WebpageParam
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.GsonUtil
import login.io.PhoneLoginStateHolder
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

class WebTransViewModel : ViewModel() {

    //网页是否准备就绪
    var isReady = false

    //第一次翻译
    var isFirstTranslate = false

    //待翻译文本
    val sourceText = MutableStateFlow("")

    //翻译结果是否显示
    val translateSuccess = MutableStateFlow(false)


    //==全局配置==
    val sourceLang = MutableStateFlow(WebTransSp.getString("key_source_language", "en"))
    val targetLang = MutableStateFlow(WebTransSp.getString("key_target_language", "zh-CHS"))

    /**
     * The collectors started in init read params on their first emission, so this lazy value is
     * built shortly after construction, using the languages stored at that time.
     */
    val params by lazy {
        val tk = PhoneLoginStateHolder.getTK(ApplicationUtils.appContext)
        WebpageParam(
            sourceLang.value,
            targetLang.value,
            tk,
            tk,
            "1.2.6",
            "com.zenletia.ycfy"
        )
    }

    val mWebCreator by lazy {
        // params is turned into JSON only once, on first access. Later updates to langFrom and
        // langTo do not reach this string.
        WebpageCreator(GsonUtil.bean2Json(params)).apply {
            onFirstTranslateSuccess = {
                //首次翻译成功
                translateSuccess.value = true
                isFirstTranslate = false
            }
        }
    }

    init {
        //源语言变更，更新
        viewModelScope.launch {
            sourceLang.collect {
                params.langFrom = it
            }
        }
        //目标语言变更，更新
        viewModelScope.launch {
            targetLang.collect {
                params.langTo = it
            }
        }
    }

    fun addHistory() {
        viewModelScope.launch {
            // sourceText is read when the coroutine runs, not when addHistory is called.
            val webpageTransHistory = WebpageTransHistory(sourceText.value)
            WebpageRepository.saveWebpageHistory(webpageTransHistory)
        }
    }
}
