/*
 * Shows the drag-translate float guide inside this frame, and a tap anywhere on the frame or on
 * its close icon calls onClose.
 */
package com.raltevo.simple.module.screen

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.zenletia.ycfy.R
import com.raltevo.simple.utils.setDebouncingClick
import com.raltevo.simple.utils.setDefaultDebouncingClick

/**
 * 全屏拖拽翻译悬浮窗引导布局
 *
 * 点击任意位置或关闭按钮时回调 onClose
 */
class FullDragTranslateFloatGuideLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /**
     * Stays null until the host assigns it, so taps before then do nothing.
     */
    var onClose: (() -> Unit)? = null

    init {
        // 填充布局
        inflate(context, R.layout.float_dran_trans_guide_anim_layout, this)
        // Must run after inflate so that the ivClose view already exists when initView looks it
        // up.
        initView()
    }

    fun initView() {
        // The whole layout is clickable here with a 500 ms debounce interval.
        setDebouncingClick(500, this) {
            onClose?.invoke()
        }
        findViewById<View>(R.id.ivClose).setDefaultDebouncingClick {
            onClose?.invoke()
        }
    }


}
