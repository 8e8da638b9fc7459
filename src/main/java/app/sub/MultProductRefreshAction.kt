/*
 * Rebuilds the fragment's product list with a layout manager derived from the given products, then
 * detaches and reattaches productAdapter.
 */
package app.sub

import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.module.product.MultProductFragment

class MultProductRefreshAction(
    private val fragment: MultProductFragment,
    private val products: List<ProductEntity>
) : () -> Unit {

    override fun invoke() {
        fragment.viewBinding.rvProduct.layoutManager = fragment.getProductLayoutManager(products)
        // Clearing the adapter first drops the current rows, so the same adapter rebinds them
        // under the new layout manager.
        fragment.viewBinding.rvProduct.adapter = null
        fragment.viewBinding.rvProduct.adapter = fragment.productAdapter
    }
}
