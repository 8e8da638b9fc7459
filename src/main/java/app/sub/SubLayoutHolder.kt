package app.sub

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import app.ui.util.KeyboardLayoutListener

/**
 * Resizes an activity's content above the soft keyboard (KeyboardLayoutListener). Create it after
 * setContentView.
 */
class SubLayoutHolder(val activity: Activity) {
    val rootView: View? = activity.findViewById<FrameLayout>(android.R.id.content)?.getChildAt(0)
    val contentLayoutParams: FrameLayout.LayoutParams? = rootView?.layoutParams as FrameLayout.LayoutParams?
    var lastHeight = 0

    init {
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(KeyboardLayoutListener(this))
    }
}
