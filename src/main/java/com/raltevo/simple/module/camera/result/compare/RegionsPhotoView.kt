/*
 * PhotoView that outlines rectangles over the zoomable image and lets the user pick one by
 * tapping. Rectangles sit in image coordinates, rotated by rotationDegrees about the point
 * (viewWidth/2, viewHeight/2). onDraw applies imageMatrix and then that rotation, and the tap
 * listener inverts the same combined transform to hit-test. Callers set rotationDegrees,
 * viewWidth, viewHeight and regions, then invalidate. Highlighting compares each Rect with
 * selectedRegion by value, so an equal Rect is highlighted too.
 */
package com.raltevo.simple.module.camera.result.compare

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import com.github.chrisbanes.photoview.PhotoView

internal class RegionsPhotoView : PhotoView {

    companion object {
        const val INVALID_INDEX = 0
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    var rotationDegrees: Int = 0
    /**
     * With the defaults of 0, the rotation pivots about the image origin.
     */
    var viewWidth: Int = 0
    var viewHeight: Int = 0
    var selectedRegion: Rect? = null
    /**
     * Receives the index into regions of the tapped rectangle.
     */
    var onRegionSelected: ((index: Int) -> Unit)? = null
    val regions = arrayListOf<Rect>()
    private val regionPaint = Paint().apply {
        color = Color.parseColor("#FF0660FC")
        style = Paint.Style.STROKE
        strokeWidth = 2f
    }

    private val regionFillPaint = Paint().apply {
        color = Color.parseColor("#1A0660FC")
        style = Paint.Style.FILL
    }

    private val selectedRegionPaint = Paint().apply {
        color = Color.parseColor("#FFFC0606")
        style = Paint.Style.STROKE
        strokeWidth = 2f
    }

    private val selectedFillPaint = Paint().apply {
        color = Color.parseColor("#1AFC0606")
        style = Paint.Style.FILL
    }

    /**
     * Scratch matrix reused for each tap, so taps allocate no new matrix.
     */
    private val matrix = Matrix()

    init {
        // The first region containing the tap wins. A tap outside every region clears the
        // selection without calling onRegionSelected. The tap is in view coordinates, so it is
        // taken back through the image matrix and the rotation that onDraw applies to the regions.
        setOnViewTapListener { view, x, y ->
            val point = floatArrayOf(x, y)
            matrix.set(imageMatrix)
            // preRotate applies the rotation before imageMatrix, matching onDraw's
            // concat-then-rotate order.
            matrix.preRotate(rotationDegrees.toFloat(), viewWidth / 2f, viewHeight / 2f)
            matrix.invert(matrix)
            // The view point is now in the same unrotated image space as the regions.
            matrix.mapPoints(point)
            regions.forEachIndexed { index, region ->
                if (region.contains(point[0].toInt(), point[1].toInt())) {
                    selectedRegion = region
                    invalidate()
                    onRegionSelected?.invoke(index)
                    return@setOnViewTapListener
                }
            }
            // Reached only when no region contains the point.
            selectedRegion = null
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // super draws the image first, so the outlines appear on top of it.
        canvas ?: return
        val matrix = imageMatrix
        // Each save count is restored in a finally block, so the canvas stays balanced even if
        // drawing throws.
        val matrixCount = canvas.save() // 保存当前状态
        canvas.concat(matrix)
        try {
            // 应用旋转
            val rotationCount = canvas.save()
            canvas.rotate(
                rotationDegrees.toFloat(),
                viewWidth / 2f,
                viewHeight / 2f
            )
            try {
                regions.forEach {
                    // Rect equality is by coordinates, not identity.
                    if (it == selectedRegion) {
                        // Fill is drawn before stroke so the outline stays visible above the tint.
                        canvas.drawRect(it, selectedFillPaint)
                        canvas.drawRect(it, selectedRegionPaint)
                    } else {
                        canvas.drawRect(it, regionFillPaint)
                        canvas.drawRect(it, regionPaint)
                    }
                }
            } finally {
                // 重置旋转
                canvas.restoreToCount(rotationCount)
            }
        } finally {
            canvas.restoreToCount(matrixCount)
        }
    }

}
