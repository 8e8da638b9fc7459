/*
 * Handles a product selection in a MultProductFragment list: it logs the position, notifies
 * subCallback.onSelectedProductItem when a callback is set, then lets the fragment parse the
 * product.
 */
package app.sub

import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.module.product.MultProductFragment
import com.base.subscribe.module.product.adapter.ProductAdapter

class MultProductSelectAction(
    private val fragment: MultProductFragment
) : (ProductEntity, Int, ProductAdapter.BaseProductViewHolder) -> Unit {

    override fun invoke(
        product: ProductEntity,
        position: Int,
        holder: ProductAdapter.BaseProductViewHolder
    ) {
        SubLogger.debug("MultProductFragment", "当前列表选中 $position")
        fragment.subCallback?.onSelectedProductItem(fragment.mSource, product, position, holder)
        // This runs even when subCallback is null, so the fragment processes every selection.
        fragment.parseSelectedProduct(product)
    }
}
