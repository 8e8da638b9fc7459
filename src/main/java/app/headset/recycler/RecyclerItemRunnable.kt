/*
 * Runs one deferred action on the RecyclerView item at adapter position pos. Type 0 scrolls the
 * list just far enough to show the item's bottom edge. Any other type swaps the item's background
 * for the theme's selectable background and plays one centred press ripple. Either way, nothing
 * happens if the item has no view laid out. In the ripple case, the original background is handed
 * to a DeferredRunnable posted 500 ms later.
 */
package app.headset.recycler

import android.graphics.drawable.RippleDrawable
import android.util.TypedValue
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.idle.DeferredRunnable

/** type 0: scroll so the item at pos is fully visible; otherwise: play a press ripple on that item */
class RecyclerItemRunnable(
    val recyclerView: RecyclerView, val pos: Int, val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                // The cast throws ClassCastException if the list uses any other layout manager.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val targetChild = layoutManager.findViewByPosition(pos)

                if (targetChild != null) {
                    // distance by which the item's bottom sticks out below the padded area
                    val shouldScrollBy =
                        targetChild.bottom - (recyclerView.height - recyclerView.paddingBottom)
                    // Example: if bottom is 1100, height is 1000 and paddingBottom is 20, the list
                    // scrolls by 120 px. A value of zero or less means the item's bottom edge is
                    // already visible, so no scroll is made.
                    if (shouldScrollBy > 0) {
                        recyclerView.smoothScrollBy(
                            0, shouldScrollBy
                        )
                    }
                }
            }

            else -> {
                val childView = recyclerView.findViewHolderForAdapterPosition(pos)?.itemView
                    ?: return
                // Kept before the background is replaced, so the DeferredRunnable gets the item's
                // earlier background.
                val resetDrawable = childView.background

                val outValue = TypedValue()
                recyclerView.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                childView.background = AppCompatResources.getDrawable(recyclerView.context,outValue.resourceId)

                if (childView.background is RippleDrawable) {
                    val rippleDrawable = childView.background as RippleDrawable
                    val x = childView.width / 2f
                    val y = childView.height / 2f
                    rippleDrawable.setHotspot(x, y)

                    // Setting pressed and then clearing it starts the ripple from the centred
                    // hotspot and lets it finish on its own.
                    childView.isPressed = true
                    childView.isPressed = false
                }

                childView.postDelayed(
                    DeferredRunnable(childView, resetDrawable, 1),
                    500L
                )
            }
        }
    }

}
