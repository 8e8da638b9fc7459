/*
 * Shows view b while the adapter holds records and sets it to GONE, taking no space, once the list
 * is empty.
 */
package com.raltevo.simple.module.voice

import android.view.View
import com.raltevo.simple.module.voice.adapter.VoiceTransAdapter

/**
 * adapter.onDataUpdated 回调
 */
internal class ClearRecordsVisibilityCallback(private val fragment: VoiceTranslationFragment, private val adapter: VoiceTransAdapter): () -> Unit {
    override fun invoke() {
        fragment.binding?.b?.visibility = if (!adapter.isEmpty()) View.VISIBLE else View.GONE
    }
}
