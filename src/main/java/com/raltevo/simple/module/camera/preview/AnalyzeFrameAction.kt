/*
 * Starts frame analysis and translation as a suspending action. It passes the analysis use case, a
 * rectangle spanning the preview view's full width and height, and the selection mask's cutout
 * area to the fragment's view model.
 */
package com.raltevo.simple.module.camera.preview

import android.graphics.Rect
import androidx.camera.core.ImageAnalysis
import kotlinx.coroutines.CoroutineScope

internal class AnalyzeFrameAction(private val fragment: CameraTranslationFragment, private val analysis: ImageAnalysis) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
            // While the fragment has no binding, nothing is started.
            fragment.binding?.let {
                fragment.cameraWordTranslationViewModel.startAnalyzeAndTranslate(
                    analysis,
                    Rect(
                        0,
                        0,
                        it.cameraPreviewBinding.cameraXPv.width,
                        it.cameraPreviewBinding.cameraXPv.height
                    ),
                    it.cameraPreviewBinding.wordSelectionMask.cutoutArea
                )
            }
    }
}
