/*
 * Click callback that delegates entirely to the fragment's stopListening, with no state check of
 * its own.
 */
package com.raltevo.simple.module.headset

import android.view.View

internal class StopListeningClickListener(
    private val fragment: HeadsetTranslateModeFreeFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.stopListening()
    }
}
