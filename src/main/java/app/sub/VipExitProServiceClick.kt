/*
 * Service click handler; the index goes to IndexedClickListener and onClick only calls
 * clickProService.
 */
package app.sub

import android.view.View
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog

internal class VipExitProServiceClick(
    private val dialog: VipExitDetainmentDialog,
    index: Int
) : IndexedClickListener(index) {
    override fun onClick(view: View) {
        dialog.clickProService()
    }
}
