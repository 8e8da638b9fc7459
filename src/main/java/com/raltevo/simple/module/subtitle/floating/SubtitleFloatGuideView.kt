/*
 * Shows a first-run hint as its own overlay window. The hint layout is inflated into this
 * FrameLayout at construction, and windowParams describe a non-focusable window that
 * SubtitleFloatService places next to the floating button and adds through windowManager.
 */
package com.raltevo.simple.module.subtitle.floating

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import com.zenletia.ycfy.R

class SubtitleFloatGuideView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val windowParams = WindowManager.LayoutParams().apply {
        this.width = -2
        this.height = -2
        // Android O and later require TYPE_APPLICATION_OVERLAY for overlays drawn over other apps,
        // so the older TYPE_SYSTEM_ALERT is used only below it.
        type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }
        // The window neither takes focus nor is touch-modal, so touches outside the hint pass to
        // whatever is below it.
        flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        format = PixelFormat.RGBA_8888
        this.gravity = 8388659
    }

    init {
        View.inflate(context, R.layout.subtitle_float_guide_layout, this)
    }
}
