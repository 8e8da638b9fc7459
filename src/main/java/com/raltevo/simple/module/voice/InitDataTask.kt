/*
 * Collects resultFlow only while the fragment's lifecycle is at least CREATED, cancelling
 * collection below that state and restarting it on return.
 */
package com.raltevo.simple.module.voice

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * 初始化数据任务
 */
class InitDataTask(
    private val fragment: VoiceTranslationFragment
) {

    suspend fun run() {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            // 开启收集
            CollectVoiceTransTask(fragment).run()
        }
    }
}
