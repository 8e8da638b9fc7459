/*
 * Close click handler that dismisses the dialog first, then tells subCallback, if set, about the
 * close.
 */
package app.sub

import android.view.View
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog

internal class VipExitCloseClick(
    private val dialog: VipExitDetainmentDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        dialog.subCallback?.clickClose()
    }
}
