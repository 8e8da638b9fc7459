/*
 * Toggles recording through the fragment's shared touchedView: with no view held, a click starts
 * recording; a second click on the same view stops and translates; a click on the other view stops
 * the other side's recording without translating.
 */
package com.raltevo.simple.module.voice

import android.view.View
import com.zenletia.ycfy.R

/**
 * 录音按钮点击：开始录音，或结束录音
 */
internal class SourceRecordToggleClickListener(private val fragment: VoiceTranslationFragment): (View) -> Unit {
    override fun invoke(v: View) {
        val isLeft = v.id == R.id.constrain_src_voice_recording
        if (fragment.touchedView == null) {
            VoiceTranslationFragment.startRecording(fragment, isLeft)
            fragment.touchedView = v
        } else if (fragment.touchedView == v) {
            VoiceTranslationFragment.stopRecordAndTranslate(fragment, isLeft)
            fragment.touchedView = null
        } else {
            fragment.stopRecording(!isLeft)
            fragment.touchedView = null
        }
    }
}
