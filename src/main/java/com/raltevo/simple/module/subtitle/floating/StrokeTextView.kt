/*
 * Draws outlined text by running the normal text draw twice in onDraw. The first pass uses a
 * stroked paint in strokeColor, and the second uses a filled paint in the view's own text color on
 * top. Each property setter calls invalidate, so a change shows on the next frame.
 */
package com.raltevo.simple.module.subtitle.floating

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class StrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var strokeEnabled: Boolean = true
        set(value) {
            field = value
            invalidate()
        }

    var strokeWidth: Float = 2f
        set(value) {
            field = value
            invalidate()
        }

    var strokeColor: Int = Color.BLACK
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        // Saved first because the stroke pass replaces the current text color with strokeColor,
        // and the fill pass must put it back.
        val originalColor = currentTextColor

        if (strokeEnabled) {
            // 绘制描边
            paint.style = Paint.Style.STROKE
            // Value is in pixels, and a stroke is centred on the glyph outline, so only half of it
            // shows outside the fill drawn afterwards.
            paint.strokeWidth = strokeWidth
            setTextColor(strokeColor)
            super.onDraw(canvas)
        }

        // 绘制填充文本
        paint.style = Paint.Style.FILL
        setTextColor(originalColor)
        super.onDraw(canvas)
    }

}
