/*
 * Handles a product tap in a MultProductFragment list by logging the position and passing mSource,
 * product, position and holder to subCallback.clickProductItem; with a null callback only the log
 * is written.
 */
package app.sub

import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.module.product.MultProductFragment
import com.base.subscribe.module.product.adapter.ProductAdapter

class MultProductClickAction(
    private val fragment: MultProductFragment
) : (ProductEntity, Int, ProductAdapter.BaseProductViewHolder) -> Unit {

    override fun invoke(
        product: ProductEntity,
        position: Int,
        holder: ProductAdapter.BaseProductViewHolder
    ) {
        SubLogger.debug("MultProductFragment", "当前列表被点击 $position")
        fragment.subCallback?.clickProductItem(fragment.mSource, product, position, holder)
    }
}
