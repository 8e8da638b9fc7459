/*
 * Opens the language dialog with targetLanguage's code and the flag false, unless the fragment is
 * recording.
 */
package com.raltevo.simple.module.voice

import android.view.View

/**
 * 右侧语言选择
 */
internal class TargetLanguageChoiceClickListener(private val fragment: VoiceTranslationFragment): (View) -> Unit {
    override fun invoke(v: View) {
        if (fragment.state != fragment.STATE_RECORDING) {
            fragment.showChoiceLangDialog(fragment.targetLanguage.language, false)
        }
    }
}
