/*
 * Holds the screen translator's source and target languages as LiveData and reconciles them with a
 * language list fetched through LanguageNetAdapter. findLanguage requests the list in
 * viewModelScope. On success, applyLanguages picks each language and saves both as JSON in
 * ScreenTranslatorLanguageSp. On failure, a network-error toast is shown.
 */
package com.raltevo.simple.module.screen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenletia.ycfy.R
import com.raltevo.simple.bean.Language
import com.raltevo.simple.module.text.HomeTextTranslatorViewEvent
import com.raltevo.simple.networkAdapter.LanguageNetAdapter
import com.raltevo.simple.sp.ScreenTranslatorLanguageSp
import com.raltevo.simple.utils.GsonUtil
import com.raltevo.simple.utils.ToastUtils
import kotlinx.coroutines.launch

class ScreenTransVM : ViewModel() {
    val tag = "ScreenTransVM"
    private val languageAdapter = LanguageNetAdapter()

    val srcLang = MutableLiveData<Language>()
    val targetLang = MutableLiveData<Language>()

    init {
        val def = HomeTextTranslatorViewEvent.ShowToastEvent("")
    }

    /**
     * Each current selection is kept when indexOf finds it in the list, so matching follows
     * Language's equals. Otherwise it falls back to the entry equal to Language("en", ""). If
     * neither is found, the LiveData keeps its old value. Example: a current source absent from
     * the list, with the en entry at index 2, becomes list[2].
     */
    fun applyLanguages(list: List<Language>) {
        val src = srcLang.value
        val target = targetLang.value
        val en = Language("en", "")
        val enIndex: Int = list.indexOf(en)
        var srcIndex = -1
        run {
            srcIndex = list.indexOf(src)
            if (srcIndex != -1) {
                // The list's own instance replaces the old value, so observers receive the fetched
                // object.
                srcLang.value = list[srcIndex]
                return@run
            }
            if (enIndex != -1) {
                srcLang.value = list[enIndex]
            }
        }

        var targetI = -1
        run {
            targetI = list.indexOf(target)
            if (targetI != -1) {
                this.targetLang.value = list[targetI]
                return@run
            }
            if (enIndex != -1) {
                this.targetLang.value = list[enIndex]
            }
        }
        // Both keys are rewritten on every call, including when neither selection changed.
        ScreenTranslatorLanguageSp.instance.putString("screen_source_language", GsonUtil.bean2Json(this.srcLang.value))
        ScreenTranslatorLanguageSp.instance.putString("screen_target_language", GsonUtil.bean2Json(this.targetLang.value))
    }

    fun findLanguage(key: String) {
        viewModelScope.launch {
            languageAdapter.requestLanguages(key, object : LanguageNetAdapter.ResultCallback {
                override fun onSuccess(languages: List<Language>) {
                    applyLanguages(languages)
                }

                override fun onError() {
                    ToastUtils.showToastRes(R.string.ts_main_net_error)
                }
            })
        }
    }

}
