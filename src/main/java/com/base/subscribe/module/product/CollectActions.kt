/*
 * Collects the fragment's view model actions while its lifecycle is at least STARTED and routes
 * each one to fragment methods. A loaded list hides the network error and fills the product list,
 * and a selection is parsed. A network error hides loading and shows the error no sooner than one
 * second after netRetryTimeStamp. The function suspends until collection ends, so it must be
 * called from a coroutine.
 */
package com.base.subscribe.module.product

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.sub.ErrorHandlerContext
import com.base.sub.NetworkErrorAction
import com.base.sub.ProductListLoaded
import com.base.sub.ProductSelected
import com.base.subscribe.utils.mainScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowKt
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun MultProductFragment.collectActions() {
    FlowKt.f(viewModel.actionFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED))
        .collect { action ->
            when (action) {
                is ProductListLoaded -> {
                    showNetworkError(false)
                    initProductList(action.products)
                }

                is ProductSelected -> parseSelectedProduct(action.product)

                is NetworkErrorAction -> {
                    // Example: a retry 300 ms ago gives elapsed 300 and remaining 700, so the
                    // error appears 700 ms later; with elapsed 1500 it appears at once.
                    val elapsed = System.currentTimeMillis() - netRetryTimeStamp
                    val remaining = 1000L - elapsed
                    if (elapsed > 1000L) {
                        hideLoading()
                        showNetworkError(action.showError)
                    } else {
                        // Keep the loading state visible for at least one second before showing the error.
                        mainScope.launch(ErrorHandlerContext(null) + Dispatchers.Main) {
                            withContext(Dispatchers.IO) {
                                delay(remaining)
                            }
                            // Runs on the main dispatcher once the IO delay returns, since both
                            // calls touch views.
                            hideLoading()
                            showNetworkError(action.showError)
                        }
                    }
                }
            }
        }
}
