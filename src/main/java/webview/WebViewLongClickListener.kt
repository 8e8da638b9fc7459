package webview

import android.view.View

/**
 * Long press on a preview page: consumed, so the page opens no text selection or context menu.
 */
class WebViewLongClickListener : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean = true
}
