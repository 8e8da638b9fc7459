/*
 * A (pitch, roll) callback that, outside WORD_SELECTION mode and only while the binding exists,
 * posts a RotateTextRunnable for the prompt text through UiRunner with a delay of 100.
 */
package com.raltevo.simple.module.camera.preview

import app.camera.RotateTextRunnable
import com.raltevo.simple.module.camera.CameraTranslationMode
import com.raltevo.simple.utils.UiRunner

class SensorTiltListener(
    private val fragment: CameraTranslationFragment,
) : (Float, Float) -> Unit {

    override operator fun invoke(pitch: Float, roll: Float) {
        // 提示文字旋转动画
        fragment.binding?.cameraPreviewBinding?.previewTvPrompt?.let { tvHelp ->
            if (fragment.modeViewModel.mode.value == CameraTranslationMode.WORD_SELECTION) return@let
            // Each call posts its own runnable, and nothing here cancels earlier ones.
            UiRunner.postDelayed(
                100,
                RotateTextRunnable(
                    fragment,
                    pitch,
                    roll,
                    tvHelp
                )
            )
        }
    }
}
