/*
 * Groups the translated regions with an integer text angle and a Bitmap.
 */
package com.raltevo.simple.module.camera.result.compare

import android.graphics.Bitmap

data class TranslateResult(
    val regions: List<TranslateRegion>,
    val textAngle: Int,
    val image: Bitmap
)
