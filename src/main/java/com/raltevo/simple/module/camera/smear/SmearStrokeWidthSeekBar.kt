/*
 * Draws a vertical capsule slider and maps it to a float between minValue and maxValue, with the
 * top meaning maxValue. onDraw turns progress into a thumb height. Touch handling turns the
 * finger's y back into progress, clamped to an inner track that stops half the view width from
 * each end. Both listeners receive the changes.
 */
package com.raltevo.simple.module.camera.smear

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.raltevo.simple.utils.UiUtils

/**
 * 涂抹笔刷宽度垂直滑动条
 *
 * 垂直胶囊形：半透明黑色轨道，中间细线，白色滑块与圆点。
 */
class SmearStrokeWidthSeekBar @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
  /** 当前值 */
  var progress: Float = 50f
    set(value) {
      // Keeps the value in range; coerceIn throws if minValue is greater than maxValue. Changing
      // the bounds later does not re-clamp an existing value.
      field = value.coerceIn(minValue, maxValue)
      invalidate()
    }
  /** 最大值 */
  var maxValue: Float = 100f
    set(value) {
      field = value
      invalidate()
    }
  /** 最小值 */
  var minValue: Float = 0f
    set(value) {
      field = value
      invalidate()
    }

  /** 轨道背景色 */
  private val trackColor = Color.parseColor("#4D000000")
  /** 中间轨道线颜色 */
  private val fillColor = Color.parseColor("#63000000")
  /** 滑块/Thumb 颜色 */
  private val thumbColor = Color.WHITE

  /** 绘制用画笔 */
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.FILL
  }
  private val rect = RectF()

  /** 滑块顶部圆点半径 */
  private val thumbRadius = UiUtils.dpToPx(9f).toFloat()
  /** 滑块矩形部分半宽 */
  private val thumbHalfWidth = UiUtils.dpToPx(5f) / 2

  /** 进度变化监听 */
  var onProgressChangedListener: ((Float) -> Unit)? = null
  /** 触摸状态变化监听 */
  var onTouchStateChangedListener: ((Boolean) -> Unit)? = null

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    val cx = width / 2f
    val radius = width / 2f

    // 1. 绘制背景轨道 (胶囊形)
    rect.set(0f, 0f, width.toFloat(), height.toFloat())
    paint.color = trackColor
    canvas.drawRoundRect(rect, radius, radius, paint)

    // 2. 绘制中间线 (贯穿全高，但宽度较细)
    rect.set(cx - thumbHalfWidth, width / 2f, cx + thumbHalfWidth, height - width / 2f)
    paint.color = fillColor
    canvas.drawRoundRect(rect, radius, radius, paint)

    // 3. 计算滑块位置
    // 范围: [minValue, maxValue] -> [BottomY, TopY]
    // 留出 radius 的边距防止越界
    val trackHeight = height - width // 减去两端的半圆直径
    val ratio = (progress - minValue) / (maxValue - minValue)
    // Example: height 300, width 40, range 0..100 and progress 50 give trackHeight 260, ratio 0.5
    // and thumbY 280 − 130 = 150, the middle of the track.
    val thumbY = (height - width / 2) - (ratio * trackHeight)

    // 4. 绘制滑块 (白色，带圆点)
    paint.color = thumbColor

    // 绘制矩形实体部分 (从圆点中心到底部)
    rect.set(cx - thumbHalfWidth, thumbY, cx + thumbHalfWidth, height - width / 2f)
    canvas.drawRoundRect(rect, radius, radius, paint)

    // 绘制顶部圆点
    canvas.drawCircle(cx, thumbY, thumbRadius, paint)
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        updateProgressFromTouch(event)
        onTouchStateChangedListener?.invoke(true)
        return true
      }

      MotionEvent.ACTION_MOVE -> {
        updateProgressFromTouch(event)
        return true
      }

      // Both end and cancel take the final position before reporting that the touch has ended.
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        updateProgressFromTouch(event)
        onTouchStateChangedListener?.invoke(false)
      }
    }
    // Every action is reported as handled, including ones not listed above.
    return true
  }

  private fun updateProgressFromTouch(event: MotionEvent) {
    val y = event.y
    // 计算比例：从上往下滑，进度减小
    // 有效触控区域留边
    val topBound = width / 2f
    val bottomBound = height - width / 2f

    val clampedY = y.coerceIn(topBound, bottomBound)

    // 0 is top, 1 is bottom
    val ratio = (clampedY - topBound) / (bottomBound - topBound)

    // 进度高对应滑块高
    val newProgress = (maxValue - minValue) * (1f - ratio) + minValue
    // With height 300 and width 40, y of 20 or less gives maxValue, y of 280 or more gives
    // minValue, and y 150 gives the midpoint.
    progress = newProgress

    onProgressChangedListener?.invoke(progress)
  }
}
