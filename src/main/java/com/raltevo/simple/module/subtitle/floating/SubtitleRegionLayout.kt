/*
 * Shows a full-screen overlay where the user drags and resizes a rectangular region. The region is
 * drawn with a mask fill, a border and four corner handles. regionRect is the shared state: it is
 * loaded from preferences at construction, changed in place by onTouchEvent and onSizeChanged,
 * then mirrored into child constraints by updateLayout before invalidate redraws it. A touch-down
 * picks a TouchMode from where it lands, and later moves apply that mode's ResizeInfo anchors, the
 * minimum size and the view bounds. Confirm passes copies of the region and the view size to
 * onConfirm, and cancel calls onClose.
 */
package com.raltevo.simple.module.subtitle.floating

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.FloatSubtitleTranslateLayoutBinding
import com.raltevo.simple.module.subtitle.SubtitleTranslateSp
import com.raltevo.simple.utils.ScreenUtil
import com.raltevo.simple.utils.UiUtils
import kotlin.math.abs

/**
 * 用于选择字幕识别区域的悬浮视图，支持拖动和缩放选区。
 */
class SubtitleRegionLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    // 定义了边框在不同缩放模式下的行为。每个条目都包含坐标变化的乘数和锚点。
    data class ResizeInfo(// 1 表示影响，0 表示不影响
        val dxMultiplier: Int = 0, val dyMultiplier: Int = 0, // "left" or "right"
        val anchorX: String = "left",  // "top" or "bottom"
        val anchorY: String = "top"
    )

    // 根据触摸位置可能发生的交互类型。
    // 用于跟踪用户触摸后正在执行的当前操作。
    enum class TouchMode {
        /**
         * NONE means the down landed outside the region and its edge bands; it has no ResizeInfo
         * entry, so later moves change nothing.
         */
        NONE,
        MOVE,
        RESIZE_LEFT,
        RESIZE_RIGHT,
        RESIZE_TOP,
        RESIZE_BOTTOM,
        RESIZE_TOP_LEFT,
        RESIZE_TOP_RIGHT,
        RESIZE_BOTTOM_LEFT,
        RESIZE_BOTTOM_RIGHT
    }

    /**
     * Receives a copy of the region and a rect of this view's current width and height, both in
     * this view's pixels.
     */
    public var onConfirm: ((Rect, Rect) -> Unit)? = null
    public var onClose: (() -> Unit)? = null

    /**
     * 用于显示提示文本、原文区域以及确认/取消操作按钮。
     */
    private val binding: FloatSubtitleTranslateLayoutBinding = FloatSubtitleTranslateLayoutBinding.bind(
        this.also { LayoutInflater.from(context).inflate(R.layout.float_subtitle_translate_layout, it) })

    /**
     * Parses a comma-separated left,top,right,bottom string; missing fields or non-numbers throw
     * and yield an empty Rect.
     */
    val regionRect: Rect = try {
        val str = SubtitleTranslateSp.prefs.getString("key_subtitle_region", "0,0,0,0")
        val list = str.split(",")
        Rect(list[0].toInt(), list[1].toInt(), list[2].toInt(), list[3].toInt())
    } catch (_: Exception) {
        Rect()
    }.apply {
        // An empty region falls back to a centered default: on a 1080x2400 screen width is 270,
        // giving (270, 1100, 810, 1300), the middle half of the width and 200 px tall.
        if (isEmpty) {
            val screenWidth = ScreenUtil.screenWidth()
            val screenHeight = ScreenUtil.screenHeight()
            val width = screenWidth / 4
            val height = 200
            set(width, screenHeight / 2 - height / 2, width * 3, screenHeight / 2 + height / 2)
        }
    }

    /**
     * 定义了边框线周围的触摸区域，用于识别同时拖动调整大小的触摸操作。
     */
    private val touchSlop: Int = 40

    /**
     * Set only on ACTION_DOWN and cleared on up or cancel; ACTION_MOVE reads it to choose between
     * moving, resizing or ignoring.
     */
    private var touchMode: TouchMode = TouchMode.NONE

    /**
     * Previous touch position in view coordinates; each move applies only the delta since this
     * point, so it is refreshed after every move.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    // Paints for drawing region border and selection mask.
    private val borderPaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = UiUtils.dpToPx(2f).toFloat()
        color = Color.parseColor("#FF0660FC")
    }

    private val maskPaint = Paint().apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#99000000")
    }

    // Paints for drawing region handles
    private val handleFillPaint = Paint().apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }

    private val handleStrokePaint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#FF0660FC")
        strokeWidth = UiUtils.dpToPx(2f).toFloat()
    }

    // Size parameters for drawing and resizing limits.
    // Radius of the corner handles
    private val handleRadius: Float = UiUtils.dpToPx(7.5f).toFloat()
    /**
     * Lower bounds enforced after each resize step by pushing the moving edge back while the
     * anchored edge stays put.
     */
    internal val minWidth: Int = UiUtils.dpToPx(150f)
    internal val minHeight: Int = UiUtils.dpToPx(30f)

    // Map to store ResizeInfo for different touch modes.
    private val resizeInfoMap: Map<TouchMode, ResizeInfo> = buildMap {
        // MOVE has a default entry only so the ACTION_MOVE lookup succeeds; its anchors are unused
        // because MOVE offsets the whole rect. In each resize entry the anchor names the edge that
        // stays fixed, and a non-zero multiplier just switches that axis on.
        put(TouchMode.MOVE, ResizeInfo())
        put(TouchMode.RESIZE_LEFT, ResizeInfo(1, 0, "right", "top"))
        put(TouchMode.RESIZE_RIGHT, ResizeInfo(1, 0, "left", "top"))
        put(TouchMode.RESIZE_TOP, ResizeInfo(0, 1, "left", "bottom"))
        put(TouchMode.RESIZE_BOTTOM, ResizeInfo(0, 1, "left", "top"))
        put(TouchMode.RESIZE_TOP_LEFT, ResizeInfo(1, 1, "right", "bottom"))
        put(TouchMode.RESIZE_TOP_RIGHT, ResizeInfo(1, 1, "left", "bottom"))
        put(TouchMode.RESIZE_BOTTOM_LEFT, ResizeInfo(1, 1, "right", "top"))
        put(TouchMode.RESIZE_BOTTOM_RIGHT, ResizeInfo(1, 1, "left", "top"))
    }

    val windowManager: WindowManager =
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /**
     * The full-screen size lets the whole screen be selected. FLAG_NOT_FOCUSABLE leaves key input
     * with the windows behind, and the overlay type is chosen by API level because
     * TYPE_APPLICATION_OVERLAY exists only from API 26.
     */
    val windowParams: WindowManager.LayoutParams = WindowManager.LayoutParams().apply {
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        flags =
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        format = PixelFormat.RGBA_8888
        gravity = Gravity.START or Gravity.TOP
    }

    /**
     * Free space in pixels needed above or below the region for updateLayout to place the confirm
     * button outside it.
     */
    private val snapThreshold = UiUtils.dpToPx(48f)

    init {
        // ConstraintLayout 默认不会绘制，我们需要启用它以便进行自定义绘制。
        setWillNotDraw(false)

        // 设置确认和取消按钮的点击监听器。
        // 当触发时，它们调用 `onConfirm` 和 `onClose` 回调。
        binding.confirm.setOnClickListener {
            // Copies keep a receiver from altering the live regionRect.
            onConfirm?.invoke(
                Rect(regionRect),
                Rect(0, 0, width, height)
            )
        }

        binding.cancel.setOnClickListener {
            onClose?.invoke()
        }

        updateLayout()
    }

    /**
     * Sizes the original-text area to regionRect and offsets it by left and top margins. It then
     * anchors the confirm button above the region if more than snapThreshold pixels lie above it,
     * otherwise below if that much lies below, otherwise to the region's bottom edge. Each branch
     * unsets the other two constraints so only one vertical anchor is active. For example, with a
     * 144 px threshold, top = 100 and bottom = 300 in a 2400 px view, the button goes below.
     */
    fun updateLayout() {
        val textParams = binding.originalTextArea.layoutParams as ConstraintLayout.LayoutParams
        textParams.apply {
            width = regionRect.width()
            height = regionRect.height()
            leftMargin = regionRect.left
            topMargin = regionRect.top
        }
        binding.originalTextArea.layoutParams = textParams

        val confirmParams = binding.confirm.layoutParams as LayoutParams
        when {
            regionRect.top > snapThreshold -> {
                confirmParams.apply {
                    bottomToTop = R.id.original_text_area
                    topToBottom = LayoutParams.UNSET
                    bottomToBottom = LayoutParams.UNSET
                }
            }

            (height - regionRect.bottom) > snapThreshold -> {
                confirmParams.apply {
                    topToBottom = R.id.original_text_area
                    bottomToTop = LayoutParams.UNSET
                    bottomToBottom = LayoutParams.UNSET
                }
            }

            else -> {
                confirmParams.apply {
                    bottomToBottom = R.id.original_text_area
                    topToBottom = LayoutParams.UNSET
                    bottomToTop = LayoutParams.UNSET
                }
            }
        }

        binding.confirm.layoutParams = confirmParams
    }

    /**
     * The mask is drawn before the border, and each handle's fill before its stroke, so the
     * outlines stay on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Draw mask over the selection region
        canvas.drawRect(regionRect, maskPaint)
        // Draw the selection region's border
        canvas.drawRect(regionRect, borderPaint)

        val radius = handleRadius

        val leftFloat = regionRect.left.toFloat()
        val topFloat = regionRect.top.toFloat()
        val rightFloat = regionRect.right.toFloat()
        val bottomFloat = regionRect.bottom.toFloat()

        // Fill handles
        canvas.drawCircle(leftFloat, topFloat, radius, handleFillPaint)         // Top-Left
        canvas.drawCircle(rightFloat, topFloat, radius, handleFillPaint)        // Top-Right
        canvas.drawCircle(leftFloat, bottomFloat, radius, handleFillPaint)      // Bottom-Left
        canvas.drawCircle(rightFloat, bottomFloat, radius, handleFillPaint)     // Bottom-Right

        // Stroke handles
        canvas.drawCircle(leftFloat, topFloat, radius, handleStrokePaint)
        canvas.drawCircle(rightFloat, topFloat, radius, handleStrokePaint)
        canvas.drawCircle(leftFloat, bottomFloat, radius, handleStrokePaint)
        canvas.drawCircle(rightFloat, bottomFloat, radius, handleStrokePaint)
    }

    /**
     * Only right and bottom overflow is corrected, by shifting the whole region back; for example,
     * after the width becomes 1080, a region with right = 1500 moves left by 420. The work is
     * posted so it runs after the size change finishes, when updateLayout sees the new height.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 尺寸变化后将选区移回视图范围内并刷新布局
        post {
            if (regionRect.right > w) {
                regionRect.offset(w - regionRect.right, 0)
            }
            if (regionRect.bottom > h) {
                regionRect.offset(0, h - regionRect.bottom)
            }
            updateLayout()
            invalidate()
        }
    }

    /**
     * Returns true for every event except a down that misses the region and its bands; that false
     * makes the framework stop sending the rest of the gesture here.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Each band extends touchSlop (40 px) on both sides of an edge line. For left =
                // 270, any x from 230 to 310 counts as the left edge, if y is within the region's
                // height widened by touchSlop.
                val inSpanX = x >= regionRect.left - touchSlop && x <= regionRect.right + touchSlop
                val inSpanY = y >= regionRect.top - touchSlop && y <= regionRect.bottom + touchSlop
                val isAtLeft = abs(x - regionRect.left) <= touchSlop && inSpanY
                val isAtRight = abs(x - regionRect.right) <= touchSlop && inSpanY
                val isAtTop = abs(y - regionRect.top) <= touchSlop && inSpanX
                val isAtBottom = abs(y - regionRect.bottom) <= touchSlop && inSpanX

                // Corners are tested first so a touch near two edges resizes both, and only a
                // touch in no band that lies inside the region starts a move. For region (270,
                // 1100, 810, 1300), (280, 1110) is within 40 of both left and top, giving
                // RESIZE_TOP_LEFT. (500, 1200) is 100 from both top and bottom, so it becomes
                // MOVE.
                touchMode = when {
                    isAtLeft && isAtTop -> TouchMode.RESIZE_TOP_LEFT
                    isAtRight && isAtTop -> TouchMode.RESIZE_TOP_RIGHT
                    isAtLeft && isAtBottom -> TouchMode.RESIZE_BOTTOM_LEFT
                    isAtRight && isAtBottom -> TouchMode.RESIZE_BOTTOM_RIGHT
                    isAtLeft -> TouchMode.RESIZE_LEFT
                    isAtRight -> TouchMode.RESIZE_RIGHT
                    isAtTop -> TouchMode.RESIZE_TOP
                    isAtBottom -> TouchMode.RESIZE_BOTTOM
                    regionRect.contains(x.toInt(), y.toInt()) -> TouchMode.MOVE
                    else -> TouchMode.NONE
                }

                // Recorded even for NONE, so the first move measures from this down.
                lastTouchX = x
                lastTouchY = y

                val result = touchMode != TouchMode.NONE
                return result
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = (x - lastTouchX).toInt()
                val dy = (y - lastTouchY).toInt()

                // Modes without a map entry, which is only NONE, consume the move unchanged.
                val resizeInfo = resizeInfoMap[touchMode] ?: return true

                if (touchMode == TouchMode.MOVE) {
                    regionRect.offset(dx, dy)
                } else {
                    // Only the edge opposite the anchor moves: with anchorX "right", dragging 30
                    // px left gives dx = -30 and left drops by 30, widening the region.
                    val fixedAnchorX = resizeInfo.anchorX
                    val fixedAnchorY = resizeInfo.anchorY

                    // X-axis resizing
                    if (resizeInfo.dxMultiplier != 0) {
                        if (fixedAnchorX == "left") {
                            regionRect.right += dx // Invert: if anchored left, dragging right edge makes it wider
                        } else { // anchorX == "right"
                            regionRect.left += dx  // Invert: if anchored right, dragging left edge makes it wider
                        }
                    }

                    // Y-axis resizing
                    if (resizeInfo.dyMultiplier != 0) {
                        if (fixedAnchorY == "top") {
                            // 如果 touchMode 是 RESIZE_BOTTOM_LEFT (anchorY="top")、RESIZE_BOTTOM_RIGHT (anchorY="top")，
                            // 则意味着 regionRect.bottom 正在被缩放。
                            regionRect.bottom += dy
                        } else { // anchorY == "bottom"
                            // 如果 touchMode 是 RESIZE_TOP_LEFT (anchorY="bottom")、RESIZE_TOP_RIGHT (anchorY="bottom")，
                            // 则意味着 regionRect.top 正在被缩放。
                            regionRect.top += dy
                        }
                    }

                    // Recalculate width/height than apply min width/height limitations
                    // if needed.
                    val newWidth = regionRect.width()
                    val newHeight = regionRect.height()

                    // Shrinking below the minimum is undone on the moving side: under RESIZE_LEFT
                    // with right = 810 and a 450 px minimum, dragging left to 500 leaves width
                    // 310, so left is reset to 360.
                    if (newWidth < minWidth) {
                        if (fixedAnchorX == "left") {
                            regionRect.right = regionRect.left + minWidth
                        } else if (fixedAnchorX == "right") {
                            regionRect.left = regionRect.right - minWidth
                        } else {
                            regionRect.right = regionRect.left + minWidth
                        }
                    }

                    if (newHeight < minHeight) {
                        if (fixedAnchorY == "top") {
                            regionRect.bottom = regionRect.top + minHeight
                        } else if (fixedAnchorY == "bottom") {
                            regionRect.top = regionRect.bottom - minHeight
                        } else {
                            regionRect.bottom = regionRect.top + minHeight
                        }
                    }
                }

                // Boundary checks
                val parentWidth = width
                val parentHeight = height

                // Adjust if too far left, up, right, or down
                if (regionRect.left < 0) {
                    regionRect.offset(-regionRect.left, 0)
                }
                if (regionRect.top < 0) {
                    regionRect.offset(0, -regionRect.top)
                }
                if (regionRect.right > parentWidth) {
                    regionRect.offset(-(regionRect.right - parentWidth), 0)
                }
                if (regionRect.bottom > parentHeight) {
                    regionRect.offset(0, -(regionRect.bottom - parentHeight))
                }

                // 在所有更改（移动或缩放）和边界检查后更新 lastTouchX 和 lastTouchY。
                lastTouchX = x
                lastTouchY = y

                // Children follow the new region, and onDraw repaints the mask, border and
                // handles.
                updateLayout()
                invalidate()
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchMode = TouchMode.NONE
                return true
            }
        }
        return true
    }
}
