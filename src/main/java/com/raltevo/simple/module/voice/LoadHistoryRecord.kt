package com.raltevo.simple.module.voice

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.raltevo.simple.bean.Language
import com.raltevo.simple.database.AppDatabase
import com.raltevo.simple.manager.SpeechLangManager

/**
 * initData：历史记录模式
 */
internal suspend fun VoiceTranslationFragment.loadHistoryRecord() {
    // 历史记录模式
    val historyId = arguments?.getLong("key_history_id")
    // repeatOnLifecycle suspends this function until the lifecycle is destroyed, so nothing after
    // it runs earlier.
    lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
        // A missing key reads as 0 from getLong and missing arguments give null, so only a stored
        // id above zero is looked up.
        if (historyId != null && historyId > 0) {
            val bean = historyId.takeIf { it > 0 }?.let {
                AppDatabase.getDatabase(requireActivity()).voiceTransDao().loadAllByIds(intArrayOf(it.toInt())).firstOrNull()
            }
            bean?.let {
                // historyFlow may have listed the record already (its list is kept across a
                // recreation): then it is only scrolled to, not added twice.
                if (getAdapter()?.items?.any { row -> row.id == it.id } != true) binding?.k?.let { rv ->
                    if (rv.isComputingLayout) {
                        rv.post { getAdapter()?.items?.add(it); getAdapter()?.notifyDataSetChanged() }
                    } else {
                        getAdapter()?.items?.add(it)
                        getAdapter()?.notifyDataSetChanged()
                    }
                }
                // The stored record's codes map to the two sides by the side it was spoken on;
                // the observers of these values bring labels, speech and storage in step.
                if (!it.isLeft) {
                    this@loadHistoryRecord.viewModel.resultLiveData.value = voiceLanguage(it.srcCode)
                    this@loadHistoryRecord.viewModel.errorLiveData.value = voiceLanguage(it.dstCode)
                } else {
                    this@loadHistoryRecord.viewModel.resultLiveData.value = voiceLanguage(it.dstCode)
                    this@loadHistoryRecord.viewModel.errorLiveData.value = voiceLanguage(it.srcCode)
                }
            }
        }
    }
}

/** The voice language of a stored code, named as the language dialog names it. */
private fun voiceLanguage(code: String?): Language =
    SpeechLangManager.supportedLanguages.firstOrNull { it.language == code } ?: Language(code ?: "", code ?: "")
