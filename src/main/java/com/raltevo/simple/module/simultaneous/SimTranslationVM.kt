/*
 * Loads and deletes simultaneous-translation history on the IO dispatcher, using the lazily
 * created DAO in TranslateHistoryManager. findHistory publishes the full list into historyFlow,
 * which is null until the first load finishes. deleteByIds does not touch historyFlow, so the flow
 * keeps the old list until findHistory runs again.
 */
package com.raltevo.simple.module.simultaneous

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.simple.database.bean.SimulTransBean
import com.raltevo.simple.history.TranslateHistoryManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 同声翻译VM
 */
class SimTranslationVM: ViewModel() {
    val tag = "VoiceTranslationVM"
    val resultLiveData = MutableLiveData<Any?>()
    val errorLiveData = MutableLiveData<Any?>()

    val historyFlow: MutableStateFlow<List<SimulTransBean>?> = MutableStateFlow(null)

    // 删除数据
    fun deleteByIds(ids: List<Long>) {
        viewModelScope.launch(Dispatchers.IO) {
            TranslateHistoryManager.simultaneousTransDaoLazy.value.deleteByIds(ids)
        }
    }

    // 查询数据
    fun findHistory() {
        viewModelScope.launch {
            val lists = withContext(Dispatchers.IO){
                TranslateHistoryManager.simultaneousTransDaoLazy.value.getAll()
            }

            // Set after the IO query returns, back on the viewModelScope dispatcher.
            historyFlow.value = lists
        }
    }
}
