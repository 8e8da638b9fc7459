/*
 * Inflates the auto-renewal notice layout and builds a NoticeDialogBinding from its four required
 * child views. Lookups run in a fixed order, confirm, content, msg and then title, and each runs
 * only after the one before it was found, so the first missing view ends the chain and is the one
 * reported.
 */
package app.sub

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.base.subscribe.R
import com.base.subscribe.module.product.dialog.AutoRenewalNoticeDialog

internal class AutoRenewalNoticeBinder(
    private val dialog: AutoRenewalNoticeDialog
) : () -> NoticeDialogBinding {
    override fun invoke(): NoticeDialogBinding {
        // No parent is passed, so the root view comes back unattached and without container layout
        // params.
        val view = dialog.layoutInflater.inflate(R.layout.dialog_auto_renewal_notice, null, false)
        // id of the view currently looked up, reported if it is missing
        var id = R.id.confirm
        val confirm = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
        if (confirm != null) {
            id = R.id.content
            val content = ViewBindings.findChildViewById<LinearLayout>(view, id)
            if (content != null) {
                id = R.id.msg
                val msg = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                if (msg != null) {
                    id = R.id.title
                    val title = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                    if (title != null) {
                        // The cast throws ClassCastException if the layout root is not a
                        // ConstraintLayout.
                        return NoticeDialogBinding(view as ConstraintLayout, confirm, content, msg, title)
                    }
                }
            }
        }
        // id still holds the lookup that failed; for example, if msg is absent the message names
        // R.id.msg.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
