/*
 * Asks the document-detection API for page corners in the rotated bitmap and publishes the outcome
 * through the view model's state. The state moves to Cropping first and then ends in exactly one
 * final state.
 */
package com.raltevo.simple.module.camera.result

import com.raltevo.simple.bean.DocDetectionReq
import com.raltevo.simple.common.utils.SmartCropViewHelper
import com.raltevo.simple.networkAdapter.DocTransNetAdapter

internal class AutoCropTask(private val viewModel: CropImageViewModel) {
    
    suspend fun run() {
        viewModel.state.value = CropImageViewModel.Cropping
        // Defaults to failure, so only a successful response with dealStatus 1 and at least one
        // point can change it.
        var newState: CropImageViewModel.AutoCropState =
            CropImageViewModel.CropFailed
        try {
            // If rotateBitmap was never set, the lateinit access throws here and the task ends as
            // CropFailed.
            val base64 = encodeToBase64(viewModel.rotateBitmap)
            val result = DocTransNetAdapter.docTransApi.detectDocument(
                DocDetectionReq(base64)
            )
            if (result.isSuccessful && result.result.dealStatus == 1) {
                newState = SmartCropViewHelper.fromNestedList(result.result.points)?.let {
                    if (it.isNotEmpty()) {
                        CropImageViewModel.CropSuccess(cropPoints = it)
                    } else {
                        CropImageViewModel.CropFailed
                    }
                } ?: CropImageViewModel.CropFailed
            }
        } catch (e: Exception) {
            newState = CropImageViewModel.CropFailed
        }
        // LiveData.setValue must run on the main thread, which holds under viewModelScope's
        // default dispatcher.
        viewModel.state.value = newState
    }
}
