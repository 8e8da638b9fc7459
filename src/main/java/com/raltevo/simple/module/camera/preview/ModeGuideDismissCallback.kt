/*
 * Clears the fragment's guideDialog reference when the mode guide is dismissed.
 */
package com.raltevo.simple.module.camera.preview

/**
 * Mode guide dismiss callback
 */
class ModeGuideDismissCallback(private val fragment: CameraTranslationFragment) : () -> Unit {
    override fun invoke() {
        fragment.guideDialog = null
    }
}
