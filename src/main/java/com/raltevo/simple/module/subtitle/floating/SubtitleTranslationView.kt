/*
 * Shows translated subtitle text in a full-width overlay window that the user can drag vertically.
 * The style comes from SubtitleSettingManager and is reapplied through listeners that exist only
 * while the view is attached. Text arrives through SubtitleTranslateManager.onTextChanged during
 * the same period. Dragging and configuration changes both move the window through
 * windowLayoutParams.y and windowManager.
 */
package com.raltevo.simple.module.subtitle.floating

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.WindowManager
import com.zenletia.ycfy.R
import com.raltevo.simple.module.subtitle.SubtitleTranslateManager
import com.raltevo.simple.module.subtitle.setting.SubtitleSettingManager
import com.raltevo.simple.utils.ScreenUtil
import com.raltevo.simple.utils.UiUtils

/**
 * 翻译完成时的文本会在这里显示，这是一个交互式视图，允许用户拖动。
 */
class SubtitleTranslationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    StrokeTextView(context, attrs, 4) {

    val windowManager: WindowManager =
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /**
     * FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
     */
    val windowLayoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams(
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_SECURE,
        PixelFormat.TRANSLUCENT
    ).apply {
        gravity = Gravity.TOP
    }

    /**
     * Finger's screen Y and the window's y at touch-down; each move is measured from these, not
     * from the previous event.
     */
    private var lastRawY = 0f
    private var initialWindowY = 0

    init {
        applyStyle()

        text = resources.getString(R.string.app_ts_subtitle_translate_start_prompt)
        gravity = Gravity.CENTER

        // Add padding
        val padding = UiUtils.dpToPx(12f)
        setPadding(padding, padding, padding, padding)

        typeface = Typeface.DEFAULT_BOLD
    }

    private fun applyStyle() {
        // The stroke contrasts with the text: black for white text, white otherwise. alpha is a
        // 0-100 percentage scaled to 0-255, so 60 gives 153, and the stroke is enabled only at 20
        // or below.
        val selectedColor = SubtitleSettingManager.textColors[SubtitleSettingManager.selectedColorIndex]
        setTextColor(selectedColor.textColor)
        strokeColor = if (selectedColor.textColor == Color.WHITE) Color.BLACK else Color.WHITE

        val textSize = SubtitleSettingManager.textSize
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
        strokeEnabled = SubtitleSettingManager.alpha <= 20

        setBackgroundColor(selectedColor.backgroundColor)
        val alphaInt = SubtitleSettingManager.alpha * 255 / 100
        background.alpha = alphaInt
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each listener is a single slot, so attaching replaces any earlier one. The slots are
        // nulled on detach so the managers stop calling this view.
        SubtitleTranslateManager.onTextChanged = {
            text = it
        }
        SubtitleSettingManager.colorChangedListener = {
            applyStyle()
        }
        SubtitleSettingManager.textSizeChangedListener = {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat())
        }
        SubtitleSettingManager.alphaChangedListener = {
            applyStyle()
        }
    }

    /**
     * If the bottom ends up past the screen height, y is pulled up: y = 1800 with height 200 on a
     * 1080 px tall screen becomes 880.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 字幕翻译悬浮窗检测屏幕翻转
        val maxY = ScreenUtil.screenHeight()
        val currentBottomY = windowLayoutParams.y + this.height
        if (currentBottomY > maxY) {
            windowLayoutParams.y = maxY - this.height
            windowManager.updateViewLayout(this, windowLayoutParams)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        SubtitleTranslateManager.onTextChanged = null
        SubtitleSettingManager.colorChangedListener = null
        SubtitleSettingManager.textSizeChangedListener = null
        SubtitleSettingManager.alphaChangedListener = null
    }

    /**
     * Uses rawY because the window moves under the finger, so view-relative y would shift with it.
     * It always returns true so the whole gesture stays here.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastRawY = event.rawY
                initialWindowY = windowLayoutParams.y
            }

            MotionEvent.ACTION_MOVE -> {
                val dy = (event.rawY - lastRawY).toInt()
                windowLayoutParams.y = initialWindowY + dy
                windowManager.updateViewLayout(this, windowLayoutParams)
            }
        }
        return true
    }
}
