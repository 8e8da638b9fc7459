/*
 * Opens the language dialog for the target side when no recording is running.
 */
package com.raltevo.simple.module.headset

import android.view.View

internal class TargetRecordClickListener(
    private val fragment: HeadsetTranslateModeOutputFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        if (fragment.recordState != fragment.recordingState) {
            // The false argument marks this as the target side; the source listener passes true.
            fragment.showChoiceLangDialog(fragment.targetLanguage.language, false)
        }
    }
}
