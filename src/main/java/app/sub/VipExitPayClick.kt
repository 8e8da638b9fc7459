/*
 * Pay button handler for the exit dialog: payment proceeds only when the agreement box is checked,
 * otherwise the member notice dialog is shown instead.
 */
package app.sub

import android.view.View
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog

internal class VipExitPayClick(
    private val dialog: VipExitDetainmentDialog,
    private val entity: ProductEntity
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (dialog.viewBinding.agreementCheck.isChecked) {
            // The channel is resolved before the event call below and passed to clickPay with the
            // same entity.
            val payChannel = dialog.getPayChannel(entity)
            com.google.android.gms.internal.clearcut.b.A(
                "pay_click",
                "key",
                "XhReport",
                "event = pay_click",
                "pay_click"
            )
            dialog.clickPay(entity, payChannel)
        } else {
            dialog.showMemberNoticeDialog()
        }
    }
}
