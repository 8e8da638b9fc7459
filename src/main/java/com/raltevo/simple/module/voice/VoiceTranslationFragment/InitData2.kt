package com.raltevo.simple.module.voice

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.raltevo.simple.database.AppDatabase

/**
 * initData：历史记录模式
 */
private suspend fun VoiceTranslationFragment.initData2() {
    // 历史记录模式
    val historyId = arguments?.getLong("key_history_id")
    // repeatOnLifecycle suspends this function until the lifecycle is destroyed, so nothing after
    // it runs earlier.
    lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
        // A missing key reads as 0 from getLong and missing arguments give null, so only a stored
        // id above zero is looked up.
        if (historyId != null && historyId > 0) {
            val bean = historyId.takeIf { it > 0 }?.let {
                AppDatabase.getDatabase(requireActivity()).voiceTransDao().getById(it)
            }
            bean?.let {
                binding?.rvVoiceTrans?.let { rv ->
                    if (rv.isComputingLayout) {
                        rv.post { getAdapter()?.items?.add(it); getAdapter()?.notifyDataSetChanged() }
                    } else {
                        getAdapter()?.items?.add(it)
                        getAdapter()?.notifyDataSetChanged()
                    }
                }
                // The stored record's fields map to the two sides differently depending on
                // isRightLeft.
                if (it.isRightLeft) {
                    this@initData2.rightLang = it.toleftLang
                    this@initData2.leftLang = it.fromLang
                } else {
                    this@initData2.rightLang = it.toLang
                    this@initData2.leftLang = it.fromleftLang
                }
            }
        }
    }
}
