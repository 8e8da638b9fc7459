/*
 * Click callback that opens the language choice dialog for the source side with the current source
 * code, but only while the fragment is not in the playing state.
 */
package com.raltevo.simple.module.headset

import android.view.View

internal class SourceLanguageDialogClickListener(
    private val fragment: HeadsetTranslateModeFreeFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (fragment.playState != fragment.statePlaying) {
            try {
                HeadsetTranslateModeFreeFragment.showChoiceLangDialog(fragment, fragment.sourceLanguage!!.language, true)
            } catch (e: Exception) {
                // A missing source language is ignored.
            }
        }
    }
}
