/*
 * Adds up vertical scroll distance in the activity's pendingScrollY and calls
 * animateBottomPanel(false) when scrolling down passes scrollTriggerThreshold, or
 * animateBottomPanel(true) when scrolling up passes it. scrollOffset holds the last direction
 * acted on, -1 after false and 1 after true, so each direction animates once until it reverses.
 */
package app.insets2

import android.view.View
import com.raltevo.simple.module.webpage.WebpageTransActivity

class WebpageScrollListener(val activity: WebpageTransActivity) : 
    View.OnScrollChangeListener {
    
    override fun onScrollChange(scrollView: View, currentX: Int, currentY: Int, prevX: Int, prevY: Int) {
        val dy = currentY - prevY
        // Horizontal-only changes give dy 0 and return early, so they neither count nor reschedule
        // delayedTask.
        if (dy == 0) return

        // Reset direction when changed
        if (dy > 0 && activity.pendingScrollY < 0) activity.pendingScrollY = 0
        if (dy < 0 && activity.pendingScrollY > 0) activity.pendingScrollY = 0

        activity.pendingScrollY += dy

        val threshold = activity.scrollTriggerThreshold
        // With threshold 30, down steps of 20 and 15 reach 35, so the panel animates once and the
        // sum resets to 0.
        if (activity.pendingScrollY >= threshold && activity.scrollOffset != -1) {
            activity.animateBottomPanel(false)
            activity.scrollOffset = -1
            activity.pendingScrollY = 0
        } else if (activity.pendingScrollY <= -threshold && activity.scrollOffset != 1) {
            activity.animateBottomPanel(true)
            activity.scrollOffset = 1
            activity.pendingScrollY = 0
        }

        val handler = activity.mainHandler
        handler.removeCallbacks(activity.delayedTask)
        // Every scroll event restarts the 200 ms delay, so delayedTask runs only after
        // scrolling pauses.
        handler.postDelayed(activity.delayedTask, 200L)
    }
}
