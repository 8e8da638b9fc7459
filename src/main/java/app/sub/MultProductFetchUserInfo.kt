/*
 * After payment reports a Sku, fetches fresh user info and hands it to MultProductPayResult with
 * the captured pay type, product, fragment and sku.
 */
package app.sub

import com.base.subscribe.UserManager
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.module.product.MultProductFragment
import com.tools.pay.entity.Sku

internal class MultProductFetchUserInfo(
    private val payType: Int,
    private val product: ProductEntity,
    private val fragment: MultProductFragment,
    private val sku: Sku
) : (Sku) -> Unit {
    /**
     * The sku captured at construction, not paidSku, goes into the result.
     */
    override fun invoke(paidSku: Sku) {
        UserManager.fetchUserInfo(
            MultProductPayResult(
                payType,
                product,
                fragment,
                sku
            )
        )
    }
}
