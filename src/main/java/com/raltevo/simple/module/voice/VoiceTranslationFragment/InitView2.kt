package com.raltevo.simple.module.voice

import com.raltevo.simple.module.voice.adapter.VoiceTransAdapter

/**
 * 列表条目播放点击监听
 */
private class InitView2(private val fragment: VoiceTranslationFragment): VoiceTransAdapter.OnPlayClickListener {
}
