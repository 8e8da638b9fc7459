/*
 * Resizes a content view when the visible window area changes, such as when the soft keyboard
 * opens or closes. On each global layout it measures the visible frame of host.rootView. Only when
 * that height differs from host.lastHeight does it recompute the height in
 * host.contentLayoutParams, request a layout and store the new height. host.rootView and
 * host.contentLayoutParams must be set before this listener runs.
 */
package app.ui.util

import android.graphics.Rect
import android.view.ViewTreeObserver
import app.sub.SubLayoutHolder

class KeyboardLayoutListener(
	val host: SubLayoutHolder,
) : ViewTreeObserver.OnGlobalLayoutListener {

	override fun onGlobalLayout() {
		val activityRef = host.activity
		val currentRect = Rect().also { host.rootView!!.getWindowVisibleDisplayFrame(it) }
		val visibleHeight = currentRect.bottom - currentRect.top
		if (visibleHeight != host.lastHeight) {
			val appContext = com.base.subscribe.SubInitManager.appContext
			// The full window height comes from the window bounds on API 30 and later, or from the
			// display's real size on older versions.
			val usableHeight: Int = if (appContext != null) {
				val wm = appContext.getSystemService(android.content.Context.WINDOW_SERVICE) as android.view.WindowManager
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
					val metrics: android.view.WindowMetrics = wm.currentWindowMetrics
					metrics.bounds.height()
				} else {
					val display = wm.defaultDisplay
					val realSize = android.graphics.Point()
					@Suppress("DEPRECATION")
					display.getRealSize(realSize)
					realSize.y
				}
			} else {
				0
			}
			val density = usableHeight - visibleHeight
			val statusBarHeight = run {
				val wm = com.base.subscribe.SubInitManager.appContext!!.getSystemService(android.content.Context.WINDOW_SERVICE) as android.view.WindowManager
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
					val metrics = wm.currentWindowMetrics
					val insets = metrics.windowInsets
					val statusBars = insets.getInsetsIgnoringVisibility(android.view.WindowInsets.Type.statusBars())
					statusBars.top
				} else {
					val res = android.content.res.Resources.getSystem()
					val statusBarResource = res.getIdentifier("status_bar_height", "dimen", "android")
					if (statusBarResource > 0) {
						res.getDimensionPixelSize(statusBarResource)
					} else {
						0
					}
				}
			}
			// Height covered by the keyboard, excluding the status bar
			val keyboardHeight = density - statusBarHeight
			val threshold = usableHeight / 4
			val layoutParams = host.contentLayoutParams!!
			// Example: usableHeight 2000, visible 1100 and status bar 60 give keyboardHeight 840,
			// which is above the threshold of 500, so the content height becomes 1160; a smaller
			// gap resets it to full height.
			if (keyboardHeight > threshold) {
				layoutParams.height = usableHeight - keyboardHeight
			} else {
				layoutParams.height = usableHeight
			}
			host.rootView!!.requestLayout()
			host.lastHeight = visibleHeight
		}
	}
}
