/*
 * Click callback that exchanges the source and target languages and refreshes both sides, unless
 * the fragment is playing.
 */
package com.raltevo.simple.module.headset

import android.view.View

internal class SwapLanguageClickListener(
    private val fragment: HeadsetTranslateModeFreeFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Returns early when no source language is set, because this captured non-null value is
        // later assigned as the target.
        val sourceLanguage = fragment.sourceLanguage ?: return
        val playState = fragment.playState
        val statePlaying = fragment.statePlaying
        if (playState != statePlaying) {
            val target = fragment.targetLanguage
            fragment.sourceLanguage = target
            fragment.targetLanguage = sourceLanguage
            // Example: source A and target B become source B and target A, so this call updates
            // the source side with B.
            HeadsetTranslateModeFreeFragment.updateLanguageUi(fragment, true, target)
            HeadsetTranslateModeFreeFragment.updateLanguageUi(fragment, false, fragment.targetLanguage)
        }
    }
}
