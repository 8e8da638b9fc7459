/*
 * Clamps the subtitle region to a width-by-height area, then relayouts it.
 */
package ui.subtitle.listener

import android.graphics.Rect
import com.raltevo.simple.module.subtitle.floating.SubtitleRegionLayout

class RegionBoundsUpdater(
    val width: Int,
    val height: Int,
    val layout: SubtitleRegionLayout
) : Runnable {

    override fun run() {
        val bounds = Rect(0, 0, width, height)
        // intersect shrinks bounds in place to the overlap. For example, with width 1080 and
        // height 1920, a region that misses the area or is too small becomes (270, 860, 810,
        // 1060).
        if (!bounds.intersect(layout.regionRect) || bounds.width() < layout.minWidth || bounds.height() < layout.minHeight) {
            // Fall back to a band centered on the screen
            val quarter = width / 4
            val half = height / 2
            layout.regionRect.set(quarter, half - 100, quarter * 3, half + 100)
        } else {
            layout.regionRect.set(bounds)
        }

        layout.updateLayout()
    }
}
