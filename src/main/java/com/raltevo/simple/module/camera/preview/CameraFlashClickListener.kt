package com.raltevo.simple.module.camera.preview

import android.view.View
import com.zenletia.ycfy.R

class CameraFlashClickListener(private val fragment: CameraTranslationFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        // Toggle flash lights (0 = off, 1 = on)
        fragment.torchState = 1 - fragment.torchState
        // Set picture flash-light mode
        val drawableId = if (fragment.torchState == 0) {
            // Turn off flash-light
            R.drawable.ic_camera_flash
        } else {
            // Turn on flash-light
            R.drawable.ic_camera_flash_open
        }
        // Icon and torch both follow the new state. Either update is skipped when binding or
        // camera is null, but the state still flips.
        fragment.binding?.cameraPreviewBinding?.cameraFlash?.setImageResource(
            drawableId
        )
        fragment.camera?.cameraControl?.enableTorch(fragment.torchState == 1)
    }
}
