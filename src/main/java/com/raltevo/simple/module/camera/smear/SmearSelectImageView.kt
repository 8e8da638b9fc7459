/*
 * Lets the user smear over the displayed image to mark areas. Each drag becomes a Stroke whose
 * path is drawn in opaque black onto a mask bitmap the size of the view. onDraw covers the view
 * with a translucent dark overlay and cuts the mask out of it, so smeared areas show the image
 * clearly. Touch handling builds the current stroke and draws it into the mask as it grows; on
 * release it stores the stroke in strokes, widens dirtyRect and reports the new count.
 * onSizeChanged recreates the mask and replays every stored stroke.
 */
package com.raltevo.simple.module.camera.smear

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.createBitmap
import androidx.core.graphics.toColorInt
import com.raltevo.simple.utils.UiUtils

/**
 * 涂抹选择专用图片视图
 *
 * 只负责：涂抹路径绘制、镂空遮罩显示、遮罩Bitmap生成。
 * 不做任何翻译、不做任何语言判断。
 *
 * @param context 上下文
 * @param attrs 属性
 * @param defStyleAttr 样式属性
 */
class SmearSelectImageView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

  /**
   * 单笔涂抹记录
   */
  data class Stroke(
    /** 路径 */
    val path: Path,
    /** 笔刷像素宽度 */
    val widthPx: Float
  )

  /** 已完成的涂抹笔画列表 */
  val strokes = ArrayList<Stroke>()
  /** 当前正在绘制的笔画 */
  var currentStroke: Stroke? = null

  /** 遮罩 Bitmap（透明处为未选中，涂抹处为已选中） */
  var maskBitmap: Bitmap? = null
  /** 遮罩 Canvas */
  private var maskCanvas: Canvas? = null

  /** 主绘制画笔（描边模式） */
  private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.STROKE
    strokeCap = Paint.Cap.ROUND
    strokeJoin = Paint.Join.ROUND
    color = Color.BLACK
  }

  /** 遮罩专用画笔（描边 + DST_OUT 镂空模式） */
  private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.STROKE
    strokeCap = Paint.Cap.ROUND
    strokeJoin = Paint.Join.ROUND
    color = Color.BLACK
    xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
  }

  /** 遮罩叠加色（半透明黑色） */
  private val overlayColor = "#4D000000".toColorInt()
  /** 参考色（浅灰色） */
  internal val guideColor = "#E9E9E9".toColorInt()

  /** 笔触宽度像素值 */
  private var strokeWidthPx: Float

  /** 上一个触摸点 X 坐标 */
  private var lastX = 0f
  /** 上一个触摸点 Y 坐标 */
  private var lastY = 0f
  /** 当前笔画是否已移动 */
  private var hasMoved = false
  /** 触摸滑动阈值 */
  private val touchSlop: Int

  /** 脏矩形（所有笔画覆盖的区域） */
  internal val dirtyRect = RectF()

  init {
    strokeWidthPx = UiUtils.dpToPx(30f).toFloat()
    touchSlop = ViewConfiguration.get(context).scaledTouchSlop
  }

  /**
   * 获取 ImageView 中实际绘制区域的边界
   */
  private fun getImageDisplayRect(): RectF? {
    // Without a drawable there is no image area, so touches never start strokes and dirty bounds
    // are not clipped.
    val drawable = drawable ?: return null
    val rect = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
    imageMatrix.mapRect(rect)
    return rect
  }

  /**
   * 重绘所有笔画到遮罩 Bitmap
   */
  fun redrawAllStrokes() {
    // Clearing first makes the mask and dirtyRect reflect only the current strokes list, for
    // example after strokes were removed from it.
    maskBitmap?.eraseColor(Color.TRANSPARENT)
    dirtyRect.setEmpty()
    for (stroke in strokes) {
      strokePaint.strokeWidth = stroke.widthPx
      maskCanvas?.drawPath(stroke.path, strokePaint)
      expandDirtyRect(stroke)
    }
    invalidate()
  }

  private val tempRect = RectF()
  private val tempPath = Path()

  /**
   * 扩展脏矩形区域
   */
  private fun expandDirtyRect(stroke: Stroke) {
    // Bounds come from the stroked outline at the stroke's own width, not from the thin path. A
    // horizontal path from x 0 to 100 drawn 30px wide with round caps spans about 15px on each
    // side and x −15 to 115.
    strokePaint.strokeWidth = stroke.widthPx
    val path = stroke.path
    if (strokePaint.getFillPath(path, tempPath)) {
      tempPath.computeBounds(tempRect, false)
    } else {
      path.computeBounds(tempRect, false)
    }
    // Limits the area to the on-screen image rectangle, so stroke parts lying outside the image do
    // not count.
    getImageDisplayRect()?.let { tempRect.intersect(it) }
    if (dirtyRect.isEmpty) {
      dirtyRect.set(tempRect)
    } else {
      dirtyRect.union(tempRect)
    }
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    // The offscreen layer keeps DST_OUT confined to the overlay. The mask erases only overlay
    // pixels and leaves the image drawn by super.onDraw untouched beneath.
    val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
    canvas.drawColor(overlayColor)
    maskBitmap?.let { canvas.drawBitmap(it, 0f, 0f, maskPaint) }
    canvas.restoreToCount(saveCount)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    // A bitmap cannot be created with a zero dimension, which a view can have before layout.
    if (w > 0 && h > 0) {
      val bitmap = createBitmap(w, h, Bitmap.Config.ARGB_8888)
      maskBitmap = bitmap
      maskCanvas = Canvas(bitmap)
      redrawAllStrokes()
    }
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        val bitmapRect = getImageDisplayRect()
        // A down outside the image still returns true but leaves currentStroke null, so the rest
        // of that gesture draws nothing.
        if (bitmapRect != null && bitmapRect.contains(event.x, event.y)) {
          parent?.requestDisallowInterceptTouchEvent(true)
          val x = event.x
          val y = event.y
          val path = Path().apply { moveTo(x, y) }
          currentStroke = Stroke(path, strokeWidthPx)
          lastX = x
          lastY = y
          hasMoved = false
        }
        return true
      }

      MotionEvent.ACTION_MOVE -> {
        val x = event.x
        val y = event.y
        currentStroke?.let {
          val dx = kotlin.math.abs(x - lastX)
          val dy = kotlin.math.abs(y - lastY)
          if (!hasMoved && (dx >= touchSlop || dy >= touchSlop)) hasMoved = true
          // Curves to the midpoint of the last and new points, using the last point as control,
          // which smooths the line. For example, last (10,10) and new (20,30) curve to (15,20).
          it.path.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f)
          strokePaint.strokeWidth = it.widthPx
          maskCanvas?.drawPath(it.path, strokePaint)
          lastX = x
          lastY = y
          invalidate()
        }
        return true
      }

      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        currentStroke?.let {
          // Quads end at midpoints, so this final segment reaches the last touch point.
          it.path.lineTo(lastX, lastY)
          strokePaint.strokeWidth = it.widthPx
          maskCanvas?.drawPath(it.path, strokePaint)
          invalidate()
          currentStroke?.let { stroke ->
            expandDirtyRect(stroke)
            strokes.add(stroke)
            onStrokeSizeChangedListener?.invoke(strokes.size)
          }
          currentStroke = null
        }
        parent?.requestDisallowInterceptTouchEvent(false)
        return true
      }
    }
    return super.onTouchEvent(event)
  }

  // ================ 外部API ================

  /** 笔画数量变化监听 */
  var onStrokeSizeChangedListener: ((Int) -> Unit)? = null

  /**
   * 设置笔刷宽度
   * @param dp DP值
   */
  fun setStrokeWidth(dp: Float) {
    // Only strokes started later use the new width; stored strokes keep their own widthPx.
    strokeWidthPx = UiUtils.dpToPx(dp).toFloat()
  }


}
