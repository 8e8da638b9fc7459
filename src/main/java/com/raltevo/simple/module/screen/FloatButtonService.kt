package com.raltevo.simple.module.screen

import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityNodeInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.floatbutton.GlobalFloatDialogRunnable
import app.floatbutton.ServiceViewClickListener
import app.floatbutton.UiAnimationRunnable
import com.raltevo.simple.domain.model.event.MsgAnyEvent
import com.raltevo.simple.domain.model.event.MsgEvent
import com.raltevo.simple.service.accessibility.AccessibilityApi
import com.raltevo.simple.sp.AppConfigSp
import com.raltevo.simple.utils.ScreenUtil
import com.raltevo.simple.utils.UiUtils
import com.zenletia.ycfy.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Keeps the screen translation float ball on screen. A tap translates the whole screen
 * (FloatFullTranslateLayout); dragging the ball onto a text and resting there opens the quick
 * translate dialog for that text. Both read the other app's window through the accessibility
 * service.
 */
class FloatButtonService : Service() {

    var windowManager: WindowManager? = null

    /** The float ball. */
    private var floatButton: GlobalFloatButtonView? = null

    /** The panel holding the quick translate dialog. */
    var floatBollView: FloatBollView? = null

    /** The overlay on screen now; it takes the focus so the back key reaches it. */
    var floatView: View? = null

    private var homeKeyObserver: HomeKeyObserver? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        floatButton = GlobalFloatButtonView(this).apply {
            val params = overlayParams(focusable = false).apply {
                // Starts at the right edge, two thirds down the screen.
                x = ScreenUtil.getScreenWidth() - UiUtils.dpToPx(70f)
                y = (ScreenUtil.getScreenHeight() * 0.66f).toInt()
            }
            mWindowLayoutParams = params
            onUpdateLayout = { windowManager?.updateViewLayout(this, params) }
            onClickFloatButton = { showFullTranslate() }
            onTryTranslate = { x, y -> showTranslateDialog(x, y) }
            windowManager?.addView(this, params)
            scheduleAutoHide()
        }
        // The first time the ball shows, a full-screen guide shows how to drag it onto a text.
        if (!AppConfigSp.getInstance().getBoolean2("key_drag_translate_guide_shown", false)) {
            AppConfigSp.getInstance().putBoolean2("key_drag_translate_guide_shown", true)
            val guide = FullDragTranslateFloatGuideLayout(this)
            guide.onClose = {
                if (guide.isAttachedToWindow) windowManager?.removeView(guide)
                if (floatView === guide) floatView = null
            }
            floatView = guide
            windowManager?.addView(
                guide,
                overlayParams(focusable = false).apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            )
        }
        // Home and recent apps close the open overlay.
        homeKeyObserver = HomeKeyObserver().apply {
            receiver = HomeKeyObserver.HomeKeyReceiver(object : HomeKeyObserver.KeyDownCallback {
                override fun onHomeKeyDown() {
                    closeOverlays()
                }
            })
            ContextCompat.registerReceiver(
                this@FloatButtonService, receiver, closeDialogFilter, ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        homeKeyObserver?.receiver?.let { unregisterReceiver(it) }
        homeKeyObserver = null
        closeOverlays()
        floatButton?.let { if (it.isAttachedToWindow) windowManager?.removeView(it) }
        floatButton = null
        // The screen translation page shows the ball as off.
        EventBus.getDefault().post(MsgAnyEvent(9, null))
    }

    /**
     * Back key in an overlay (code 11) closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(msgEvent: MsgEvent) {
        if (msgEvent.code == 11) closeOverlays()
    }

    private fun showFullTranslate() {
        if (floatView != null) return
        // Read first: once the overlay is added, it is the active window.
        val nodes = FloatFullTranslateLayout.readTextNodes()
        val layout = FloatFullTranslateLayout(this)
        layout.nodes = nodes
        layout.onClose = {
            if (layout.isAttachedToWindow) windowManager?.removeView(layout)
            if (floatView === layout) floatView = null
        }
        floatView = layout
        windowManager?.addView(
            layout,
            overlayParams(focusable = true).apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        )
        layout.post(UiAnimationRunnable(this, 0))
    }

    /**
     * Opens the quick translate dialog for the text under the point. Without the accessibility
     * service the permission prompt shows; no text there does nothing.
     */
    private fun showTranslateDialog(x: Int, y: Int) {
        if (floatView != null) return
        val root = AccessibilityApi.getInstance().service?.rootInActiveWindow
        if (root == null) {
            AccessibilityPermissionDialog(this).showAsWindow()
            return
        }
        val text = findTextAt(root, x, y) ?: return
        val bollView = FloatBollView(this) { boll, _ ->
            if (boll.isAttachedToWindow) windowManager?.removeView(boll)
            if (floatView === boll) floatView = null
            if (floatBollView === boll) floatBollView = null
        }
        View.inflate(this, R.layout.float_boll_layout, bollView)
        val dialog = GlobalFloatTranslateDialog(this)
        bollView.findViewById<ConstraintLayout>(R.id.clTransArea).addView(
            dialog,
            ConstraintLayout.LayoutParams(
                ScreenUtil.getScreenWidth() - UiUtils.dpToPx(32f),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        dialog.onClose = { bollView.hide(dialog) }
        dialog.motionRunnable = GlobalFloatDialogRunnable(dialog, 2)
        bollView.setOnClickListener(ServiceViewClickListener(this, 0))
        floatBollView = bollView
        floatView = bollView
        windowManager?.addView(
            bollView,
            overlayParams(focusable = true).apply { gravity = Gravity.CENTER }
        )
        // Posted after the dialog's own view setup, so its views exist.
        dialog.post {
            dialog.sourceTextView?.text = text
            GlobalFloatDialogRunnable(dialog, 1).run()
        }
        dialog.post(GlobalFloatDialogRunnable(dialog, 0))
    }

    private fun closeOverlays() {
        floatBollView?.let { it.hide(it) }
        (floatView as? FloatFullTranslateLayout)?.onClose?.invoke()
        (floatView as? FullDragTranslateFloatGuideLayout)?.onClose?.invoke()
    }

    /**
     * The text of the innermost visible node whose bounds hold the point.
     */
    private fun findTextAt(node: AccessibilityNodeInfo, x: Int, y: Int): String? {
        val bounds = Rect()
        node.getBoundsInScreen(bounds)
        if (!node.isVisibleToUser || !bounds.contains(x, y)) return null
        for (i in node.childCount - 1 downTo 0) {
            val child = node.getChild(i) ?: continue
            findTextAt(child, x, y)?.let { return it }
        }
        return node.text?.toString()?.takeIf { it.isNotBlank() }
    }

    private fun overlayParams(focusable: Boolean) = WindowManager.LayoutParams().apply {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }
        flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
            if (focusable) 0 else WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        format = PixelFormat.RGBA_8888
        gravity = Gravity.START or Gravity.TOP
    }
}
