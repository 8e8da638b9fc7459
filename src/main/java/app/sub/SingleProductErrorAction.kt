/*
 * Handles a SingleProductFragment load failure: it hides loading, logs the message (empty if
 * absent) and shows the network error dialog.
 */
package app.sub

import com.base.subscribe.module.product.SingleProductFragment

class SingleProductErrorAction(
    private val fragment: SingleProductFragment
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        fragment.hideLoading()
        SubLogger.error("SingleProductFragment", "initData() 异常 = ${error.message.orEmpty()}")
        fragment.showNetErrorDialog()
    }
}
