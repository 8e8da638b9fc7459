/*
 * Draws a translucent colour over the whole layout and clears a rectangle at the anchor view's
 * bounds, leaving a see-through window. onLayout copies the anchor's bounds into cutoutBounds, and
 * onDraw paints from them. Because a ViewGroup draws its children after onDraw, child views appear
 * above the mask.
 */
package com.raltevo.simple.module.camera.word.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 单词选译选择模式下的半透明遮罩容器。
 *
 * 遮罩图层覆盖整个容器，并在锚点视图位置挖出透明取景区域。
 */
class CutoutMaskConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Redraws at once, as shouldDrawMask does.
     */
    var maskColor: Int = Color.parseColor("#4D000000")
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Read at each draw. A value of 0 or less gives square corners.
     */
    var cornerRadius: Float = 0f

    /**
     * Read only in onLayout when the layout has changed. Its left, top, right and bottom are in
     * its parent's coordinates, which match this canvas when the anchor is a direct child.
     */
    var anchorView: View? = null

    /**
     * CLEAR sets every pixel it covers to fully transparent.
     */
    val clearPaint: Paint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    /** 取景区域的实际像素位置与尺寸 */
    private val cutoutBounds = Rect()

    /**
     * Returns a copy, so callers cannot change the bounds used for drawing.
     */
    val cutoutArea: Rect
        get() = Rect(cutoutBounds)

    var shouldDrawMask: Boolean = true
        set(value) {
            field = value
            invalidate()
        }

    init {
        // Without this, a ViewGroup skips onDraw and no mask appears.
        setWillNotDraw(false)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            val anchor = anchorView
            // A null anchor leaves the bounds empty, so onDraw paints the mask with no window.
            if (anchor == null) cutoutBounds.setEmpty()
            else cutoutBounds.set(anchor.left, anchor.top, anchor.right, anchor.bottom)
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!shouldDrawMask) return

        canvas.drawColor(maskColor)

        val area = cutoutBounds
        if (area.isEmpty) return

        val saveCount = canvas.save()
        // The clip keeps the rounded clear inside the cutout. save and restore undo the clip even
        // if drawing throws.
        canvas.clipRect(area)
        try {
            if (cornerRadius > 0f) {
                canvas.drawRoundRect(
                    area.left.toFloat(),
                    area.top.toFloat(),
                    area.right.toFloat(),
                    area.bottom.toFloat(),
                    cornerRadius,
                    cornerRadius,
                    clearPaint
                )
            } else {
                canvas.drawRect(area, clearPaint)
            }
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }
}
