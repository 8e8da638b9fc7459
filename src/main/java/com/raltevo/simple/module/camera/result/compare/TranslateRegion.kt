/*
 * Holds one piece of original text, its translation and its bounding Rect.
 */
package com.raltevo.simple.module.camera.result.compare

import android.graphics.Rect

data class TranslateRegion(
    val originalText: String,
    val translation: String,
    val region: Rect
)
