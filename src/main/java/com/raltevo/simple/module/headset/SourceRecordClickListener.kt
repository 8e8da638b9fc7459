/*
 * Opens the language dialog for the source side unless a recording is in progress.
 */
package com.raltevo.simple.module.headset

import android.view.View

internal class SourceRecordClickListener(
    private val fragment: HeadsetTranslateModeOutputFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        if (fragment.recordState != fragment.recordingState) {
            // The !! throws when no source language is set; the catch drops that exception, so the
            // click then does nothing.
            try {
                fragment.showChoiceLangDialog(fragment.sourceLanguage!!.language, true)
            } catch (tr: Exception) {
            }
        }
    }
}
