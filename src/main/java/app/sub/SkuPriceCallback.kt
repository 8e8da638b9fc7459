package app.sub

import com.tools.pay.entity.Sku

/**
 * Receives a SKU's formatted original price and hands it on as the SKU's tag text. Nothing is
 * handed on when there is no SKU.
 */
internal class SkuPriceCallback(
    private val sku: Sku?,
    private val callback: ((String) -> Unit)?
) : (String) -> Unit {
    override fun invoke(originalPrice: String) {
        sku ?: return
        callback?.invoke(originalPrice)
    }
}

/**
 * Builds a SKU's timer tag from the page and the SKU with its original price, so each offer on each
 * page has its own count-down.
 */
internal class SkuTagPriceCallback(
    private val sku: Sku?,
    private val pageType: String,
    private val callback: ((String) -> Unit)?
) : (String) -> Unit {
    override fun invoke(originalPrice: String) {
        val s = sku ?: return
        callback?.invoke("${pageType}_${s.skuId}_$originalPrice")
    }
}
