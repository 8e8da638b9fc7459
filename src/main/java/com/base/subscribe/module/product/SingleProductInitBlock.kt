/*
 * Fills a CoroutineCallbackHolder for the single-product screen: fetchSingleProductData(fragment)
 * becomes its block, and the success and error actions both report back to that same fragment.
 */
package com.base.subscribe.module.product

import app.sub.CoroutineCallbackHolder
import app.sub.SingleProductDataAction
import app.sub.SingleProductErrorAction

class SingleProductInitBlock(
    val fragment: SingleProductFragment
) : (CoroutineCallbackHolder) -> Unit {

    override fun invoke(holder: CoroutineCallbackHolder) {
        holder.apply {
            this.block = fetchSingleProductData(fragment)
            this.onSuccess = SingleProductDataAction(fragment)
            this.onError = SingleProductErrorAction(fragment)
        }
    }
}
