/*
 * Click handler that forwards to the dialog's ad callback; nothing happens when none is set.
 */
package app.sub

import android.view.View
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog

internal class VipExitAdClick(
    private val dialog: VipExitDetainmentDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.adCallback?.onAdButtonClick()
    }
}
