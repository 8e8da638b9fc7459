package com.base.subscribe.base.dialog

import androidx.fragment.app.DialogFragment
import com.base.subscribe.bean.ProductEntity

/**
 * Shown once when a user who has not bought leaves the purchase page. The page sets the product on
 * offer and what paying and closing do.
 */
abstract class SubBaseRetainDialog : DialogFragment() {

    var product: ProductEntity? = null

    /** Pays for the product on offer. */
    var onPay: ((ProductEntity) -> Unit)? = null

    /** The user leaves after all. */
    var onClose: (() -> Unit)? = null
}
