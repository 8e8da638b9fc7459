/*
 * Failure callback for the product fetch that logs the error and then runs the view model's error
 * handling on the main dispatcher.
 */
package app.sub

import com.base.subscribe.module.product.MultProductViewModel
import com.base.subscribe.utils.mainScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MultProductFetchError(
    private val viewModel: MultProductViewModel
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // A null exception message is logged as an empty string.
        AppLog.error(
            "MultProductViewModel",
            "fetchProduct 异常 = ${throwable.message ?: ""}"
        )
        mainScope.launch(MainExceptionHandler(null) + Dispatchers.Main) {
            viewModel.handleFetchProductError()
        }
    }
}
