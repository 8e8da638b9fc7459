/*
 * Handles a SingleProductFragment load result: it hides loading, then builds the view for a
 * product or shows the network error dialog on null.
 */
package app.sub

import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.module.product.SingleProductFragment

class SingleProductDataAction(
    private val fragment: SingleProductFragment
) : (ProductEntity?) -> Unit {

    override fun invoke(product: ProductEntity?) {
        fragment.hideLoading()
        if (product != null) {
            fragment.setView()
        } else {
            fragment.showNetErrorDialog()
        }
    }
}
