/*
 * Holds the bitmaps, matrices and rotation for the crop screen and exposes the auto-crop progress
 * as LiveData. autoCrop moves state from Cropping to either CropSuccess, which carries the corner
 * points, or CropFailed.
 */
package com.raltevo.simple.module.camera.result

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class CropImageViewModel : ViewModel() {
    
    sealed class AutoCropState
    
    object Initial : AutoCropState()
    object Cropping : AutoCropState()
    object CropFailed : AutoCropState()
    class CropSuccess(val cropPoints: Array<Point>) : AutoCropState()
    
    /**
     * Has no value until the first autoCrop call sets Cropping.
     */
    val state = MutableLiveData<AutoCropState>()
    
    /** 源图像  */
    var originalBitmap: Bitmap? = null
    
    /** 旋转后的图像  */
    lateinit var rotateBitmap: Bitmap
    
    /** 各种矩阵的缓存  */
    var matrices: Array<Matrix>? = null
    
    var rotation: Int = 0

    /**
     * Asks the document detection service for the page corners of the rotated image.
     */
    fun autoCrop() {
        // The task runs in viewModelScope, so clearing the view model cancels it.
        viewModelScope.launch { AutoCropTask(this@CropImageViewModel).run() }
    }
}
