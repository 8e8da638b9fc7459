/*
 * Holds the voice translation screen's state. findHistory reads every saved voice translation
 * record from the app database on the IO dispatcher and publishes it in historyFlow. translate
 * turns recognised text into a VoiceTransData in resultFlow, either directly or through the
 * network adapter. Failures only log and show a toast; resultLiveData and errorLiveData are never
 * written in this class.
 */
package com.raltevo.simple.module.voice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.simple.bean.TextTranslatorRequestParams
import com.raltevo.simple.database.AppDatabase
import com.raltevo.simple.bean.Language
import com.raltevo.simple.database.bean.VoiceTransBean
import com.raltevo.simple.networkAdapter.TranslatorNetAdapter
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.LogHelper
import com.raltevo.simple.utils.ToastUtils
import com.zenletia.ycfy.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VoiceTranslationVM : ViewModel() {

    private val netAdapter = TranslatorNetAdapter()

    val tag = "VoiceTranslationVM"

    val resultLiveData = MutableLiveData<Language?>()

    val errorLiveData = MutableLiveData<Language?>()

    //转换的结果，转换前，转换后内容
    val resultFlow = MutableStateFlow<VoiceTransData?>(null)

    val historyFlow = MutableStateFlow<List<VoiceTransBean>?>(null)

    fun findHistory() {
        viewModelScope.launch {
            val list = withContext(Dispatchers.IO) {
                AppDatabase.getDatabase(ApplicationUtils.context).voiceTransDao().getAll()
            }
            // This runs back on viewModelScope's main dispatcher after the IO read, so observers
            // see null until the first load ends.
            historyFlow.value = list
        }
    }

    fun translate(from: String, to: String, textStr: String, isInterrupt: Boolean) {
        // The work is tied to viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {

            // Equal source and target skip the network: the input is copied as both original and
            // result, so "hello" yields "hello" and "hello".
            if (from == to) {
                val voiceData = VoiceTransData(
                    from, to, textStr, textStr, false, isInterrupt, System.currentTimeMillis()
                )
                resultFlow.value = voiceData
                return@launch
            }

            // The first lambda is the success path and uses targetContent; the other two callbacks
            // behave identically, and neither touches resultFlow.
            netAdapter.translate(
                TextTranslatorRequestParams(from, to, textStr),
                {
                    val data = VoiceTransData(
                        from, to, textStr, it.targetContent, false, isInterrupt, System.currentTimeMillis()
                    )
                    resultFlow.value = data
                },
                {
                    LogHelper.logInfo(tag)
                    ToastUtils.showToastRes(R.string.ts_trans_fail_str)
                },
                {
                    LogHelper.logInfo(tag)
                    ToastUtils.showToastRes(R.string.ts_trans_fail_str)
                }
            )
        }
    }


}
