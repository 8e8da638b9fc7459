/*
 * Click handler that dismisses the notice dialog; the clicked view is ignored.
 */
package app.sub

import android.view.View
import com.base.subscribe.module.product.dialog.AutoRenewalNoticeDialog

internal class AutoRenewalNoticeDismiss(
    private val dialog: AutoRenewalNoticeDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
