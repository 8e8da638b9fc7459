/*
 * Builds a non-cancelable confirm/cancel dialog whose title and button labels come from properties
 * set before the dialog is first created. onCreate sizes the window to full width, with a height
 * derived from the real display size minus the bar heights. Both buttons get a
 * ConfirmDialogClickListener that carries this dialog and a flag: 0 for confirm and 1 for cancel.
 * show() returns early for a finishing or destroyed Activity and swallows a BadTokenException.
 */
package com.raltevo.simple.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.os.Bundle
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import listener.ConfirmDialogClickListener
import com.zenletia.ycfy.R
import com.raltevo.simple.utils.ScreenUtil

class ConfirmDialog(ctx: Context, val onConfirmListener: () -> Unit
) :
    Dialog(ctx, R.style.CustomDialog) {
    var title: String? = null
    var confirmTextRes: Int? = null
    var cancelTextRes: Int? = null
    var cancelCallback: (() -> Unit?)? = null

    private val context: Context = ctx

    /** The callers' setTitle(...) sets the title this dialog shows. */
    override fun setTitle(title: CharSequence?) {
        this.title = title?.toString()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_confirm_layout)

        // These properties are read only here, so changes made after the first show do not reach
        // the views. A null value leaves the layout's own text in place.
        title?.let {
            findViewById<TextView>(R.id.tv_title)?.text = it
        }
        confirmTextRes?.let {
            findViewById<TextView>(R.id.tv_confirm)?.setText(it)
        }
        cancelTextRes?.let {
            findViewById<TextView>(R.id.tv_cancel)?.setText(it)
        }
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        val window: Window? = window
        if (window != null) {
            val windowManager: WindowManager =context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val screenDisplayHeight: Int = Resources.getSystem().displayMetrics.heightPixels
            val statusBarHeight: Int = ScreenUtil.getStatusBarHeight()
            val navigationBarHeight: Int = ScreenUtil.getNavigationBarHeight()
            var screenRealHeight = screenDisplayHeight - statusBarHeight
            val display: Display = windowManager.defaultDisplay
            val point = Point()
            display.getRealSize(point)
            // Takes the larger of the real display height and the display-metrics height minus the
            // status bar. For example, with metrics 2200, status 80, nav 120 and real 2400, this
            // picks 2400, and the window height becomes 2400 - 80 - 120 = 2200.
            screenRealHeight =
                if (point.y > screenRealHeight) point.y  else screenRealHeight
            // 按屏幕真实高度设置弹窗高度，扣除状态栏和导航栏
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                screenRealHeight - statusBarHeight - navigationBarHeight
            )
        }
        findViewById<View>(R.id.tv_confirm)?.setOnClickListener(ConfirmDialogClickListener(this, DEFAULT_FLAG))
        findViewById<View>(R.id.tv_cancel)?.setOnClickListener(ConfirmDialogClickListener(this, 1))
    }
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * 防止 WindowManager$BadTokenException:
     *
     */
    override fun show() {
        ((context as? Activity))?.run {
            if (isFinishing || isDestroyed) return
        }
        try {
            super.show()
        } catch (e: WindowManager.BadTokenException) {
            // nothing
        }
    }
}
