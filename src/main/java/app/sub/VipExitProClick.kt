/*
 * Routes a click to the confirm button, so whatever handler that button has runs.
 */
package app.sub

import android.view.View
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog

internal class VipExitProClick(
    private val dialog: VipExitDetainmentDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.viewBinding.confirmButton.performClick()
    }
}
