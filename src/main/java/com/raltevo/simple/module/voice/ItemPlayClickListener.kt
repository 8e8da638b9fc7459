/*
 * Forwards the adapter's play click on a voice record row, with the record and its position,
 * unchanged to the onPlay function given at construction.
 */
package com.raltevo.simple.module.voice

import com.raltevo.simple.database.bean.VoiceTransBean
import com.raltevo.simple.module.voice.adapter.VoiceTransAdapter

/**
 * 列表条目播放点击监听
 */
class ItemPlayClickListener(
    val fragment: VoiceTranslationFragment,
    private val onPlay: (VoiceTransBean, Int) -> Unit
) : VoiceTransAdapter.OnPlayClickListener {
    override fun onPlayClick(bean: VoiceTransBean, position: Int) = onPlay(bean, position)
}
