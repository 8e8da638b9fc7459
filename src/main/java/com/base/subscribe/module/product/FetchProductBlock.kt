/*
 * Fills a CoroutineCallbackHolder to fetch one product: fetchProduct(productId) becomes its block,
 * and the success and error actions are both bound to the same MultProductViewModel.
 */
package com.base.subscribe.module.product

import app.sub.CoroutineCallbackHolder
import app.sub.MultProductFetchError
import app.sub.MultProductFetchSuccess

class FetchProductBlock(
    val productId: String,
    val viewModel: MultProductViewModel
) : (CoroutineCallbackHolder) -> Unit {

    override fun invoke(holder: CoroutineCallbackHolder) {
        holder.apply {
            this.block = fetchProduct(productId)
            this.onSuccess = MultProductFetchSuccess(viewModel)
            this.onError = MultProductFetchError(viewModel)
        }
    }
}
