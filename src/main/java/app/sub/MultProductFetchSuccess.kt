/*
 * Success callback for the product fetch that passes the raw list to the view model on the main
 * dispatcher, using the same handler setup as the failure path.
 */
package app.sub

import com.base.subscribe.module.product.MultProductViewModel
import com.base.subscribe.utils.mainScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MultProductFetchSuccess(
    private val viewModel: MultProductViewModel
) : (List<*>) -> Unit {
    override fun invoke(list: List<*>) {
        mainScope.launch(MainExceptionHandler(null) + Dispatchers.Main) {
            viewModel.handleFetchProductSuccess(list)
        }
    }
}
