/*
 * Handles the subtitle region layout's buttons. Action 0 relayouts and reports the selected region
 * to onConfirm in both local and screen coordinates, and any other action calls onClose.
 */
package ui.subtitle.listener

import android.graphics.Rect
import android.view.View
import com.raltevo.simple.module.subtitle.floating.SubtitleRegionLayout

class RegionLayoutClickListener(
    val layout: SubtitleRegionLayout,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                layout.updateLayout()
                val location = IntArray(2)
                layout.getLocationOnScreen(location)
                val region = layout.regionRect
                // Same region, translated to screen coordinates
                val screenRect = Rect(region)
                screenRect.offset(location[0], location[1])
                // region is the layout's own Rect while screenRect is a new copy; both callbacks
                // are nullable, so an unset one makes the click do nothing.
                layout.onConfirm?.invoke(region, screenRect)
            }
            else -> {
                layout.onClose?.invoke()
            }
        }
    }
}
