package com.raltevo.simple.module.camera.preview

import android.view.View

/**
 * Closes the host activity when the close button is clicked
 */
class CloseClickListener(private val fragment: CameraTranslationFragment) :
    (View) -> Unit {
    /**
     * Does nothing if the fragment is no longer attached to an activity.
     */
    override fun invoke(view: View) {
        // Click the close button
        fragment.activity?.finish()
    }
}
