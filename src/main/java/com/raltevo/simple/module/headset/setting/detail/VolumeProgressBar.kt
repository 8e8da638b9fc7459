/*
 * A custom View draws a rounded track and, over it, a filled part whose length comes from a
 * progress fraction in 0..1. Code sets the fraction through setProgress, and touches set it by
 * mapping the finger's x across the padded width. The bar is redrawn on every DOWN and MOVE, but
 * onProgressChangeListener is called only on UP, with the final value. onDraw recomputes the
 * geometry from the current size each time, so the bar follows layout changes.
 */
package com.raltevo.simple.module.headset.setting.detail

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import app.compat.MiscHelper
import com.zenletia.ycfy.R

class VolumeProgressBar
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : View(context, attrs, defStyleAttr) {
        private val backgroundPaint =
            Paint(
                Paint.ANTI_ALIAS_FLAG
            ).apply {
                color = ContextCompat.getColor(context, R.color.color_E9EAEC)
                style = Paint.Style.FILL
            }

        private val progressPaint =
            Paint(
                Paint.ANTI_ALIAS_FLAG
            ).apply {
                color = ContextCompat.getColor(context, R.color.color_2782FF)
                style = Paint.Style.FILL
            }

        private val rectF = RectF()
        private var radius = 0f
        // Both writers clamp this value to 0..1, so onDraw never sees a value outside that range.
        private var progress = 0f // 进度值
        private val progressRect = RectF()

        private fun updateProgressFromX(x: Float) {
            val width = width - paddingStart - paddingEnd
            // x is first clamped to the padded content area and then made relative to it. Example:
            // width 200 and padding 10 on each side give a content width of 180. x=100 gives
            // (100-10)/180 = 0.5, and x=5 is clamped to 10, which gives 0.
            val newProgress = (x.coerceIn(paddingStart.toFloat(), (this.width - paddingEnd).toFloat()) - paddingStart) / width
            progress = newProgress.coerceIn(0f, 1f)
            invalidate() // 请求重绘
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            val height = height.toFloat()
            // The bar is one third of the view's height and is centred vertically. Example: a
            // height of 45 gives a bar height of 15, with top 15, bottom 30 and radius 7.5.
            // Because the radius is half the bar height, both ends are fully round.
            val barHeight = height / 3
            val top = (height - barHeight) / 2
            val bottom = top + barHeight
            val left = paddingStart.toFloat()
            val right = (width - paddingEnd).toFloat()
            radius = barHeight / 2
            rectF[left, top, right] = bottom
            canvas.drawRoundRect(rectF, radius, radius, backgroundPaint) // 绘制背景
            // At zero progress only the track is drawn.
            if (progress > 0) {
                // The fill keeps the track's left, top and bottom. Its right edge comes from
                // MiscHelper.interpolate, using the track ends and progress.
                progressRect[left, top, MiscHelper.interpolate(
                    right, left, progress, left
                )] = bottom
                canvas.drawRoundRect(progressRect, radius, radius, progressPaint) // 绘制进度
            }
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val expectedHeight = 15f.dpToPx().toInt()
            // The requested height is raised to at least 15dp, so a small or zero height spec
            // still leaves room to draw and touch.
            val height = MeasureSpec.getSize(heightMeasureSpec).coerceAtLeast(expectedHeight)
            setMeasuredDimension(widthMeasureSpec, height)
        }


        override fun onTouchEvent(event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    updateProgressFromX(event.x)
                    return true
                }

                // The listener fires only when the finger lifts, so one drag reports a single
                // value. Other actions, such as CANCEL, go to super and do not notify.
                MotionEvent.ACTION_UP -> {
                    updateProgressFromX(event.x)
                    onProgressChangeListener?.invoke(progress) // 触发回调
                    return true
                }
            }
            return super.onTouchEvent(event)
        }

        var onProgressChangeListener: ((Float) -> Unit)? = null

        // Programmatic updates redraw the bar but do not call onProgressChangeListener.
        fun setProgress(newProgress: Float) {
            progress = newProgress.coerceIn(0f, 1f)
            invalidate()
        }
    }
