/*
 * Opens the language dialog with currentLanguage's code and the flag true unless the fragment is
 * recording; any exception, such as a null currentLanguage, is swallowed.
 */
package com.raltevo.simple.module.voice

import android.view.View

/**
 * 左侧语言选择
 */
internal class SourceLanguageChoiceClickListener(private val fragment: VoiceTranslationFragment): (View) -> Unit {
    override fun invoke(v: View) {
        if (fragment.state != fragment.STATE_RECORDING) {
            try {
                fragment.showChoiceLangDialog(fragment.currentLanguage!!.language, true)
            } catch (ignored: Exception) {}
        }
    }
}
