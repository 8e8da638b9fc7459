/*
 * Runnable that applies one of four scroll-tracking or bottom-panel actions to the webpage
 * activity, chosen by the action code given at construction.
 */
package app.insets2

import com.raltevo.simple.module.webpage.WebpageTransActivity

class WebpageDelayedTask(
    val activity: WebpageTransActivity,
    val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                // Reset scroll tracking
                activity.scrollOffset = 0
                activity.pendingScrollY = 0
            }
            1 -> activity.animateBottomPanel(true)
            // Sets the flag directly, with no animateBottomPanel call.
            2 -> activity.bottomPanelVisible = true
            else -> activity.animateBottomPanel(false)
        }
    }
}
