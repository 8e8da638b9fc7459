/*
 * On click, opens the mode guide by calling checkIfShowModeGuide with true.
 */
package com.raltevo.simple.module.camera.preview

import android.view.View

/**
 * Guide
 */
class ModeGuideClickListener(private val fragment: CameraTranslationFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        fragment.checkIfShowModeGuide(true)
    }
}
