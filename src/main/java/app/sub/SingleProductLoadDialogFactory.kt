/*
 * Creates a LoadDialog on the fragment's activity; requireActivity throws if the fragment is not
 * attached.
 */
package app.sub

import com.base.subscribe.dialog.LoadDialog
import com.base.subscribe.module.product.SingleProductFragment

class SingleProductLoadDialogFactory(
    private val fragment: SingleProductFragment
) : () -> LoadDialog {

    override fun invoke(): LoadDialog = LoadDialog(fragment.requireActivity())
}
