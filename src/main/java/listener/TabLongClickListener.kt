package listener

import android.view.View

/**
 * Consumes a long press on a tab, so the tab shows no tooltip and nothing else happens.
 */
class TabLongClickListener : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean = true
}
