/*
 * Click callback that opens the language choice dialog for the target side with the current target
 * code, and does nothing while the fragment is playing.
 */
package com.raltevo.simple.module.headset

import android.view.View

internal class TargetLanguageDialogClickListener(
    private val fragment: HeadsetTranslateModeFreeFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (fragment.playState != fragment.statePlaying) {
            HeadsetTranslateModeFreeFragment.showChoiceLangDialog(fragment, fragment.targetLanguage.language, false)
        }
    }
}
