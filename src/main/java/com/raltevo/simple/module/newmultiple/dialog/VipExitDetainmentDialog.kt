/*
 * Shows the retain offer for the product held by SubBaseRetainDialog, with its display price
 * filled in once PaySdkManager returns it. Confirm and close both dismiss the dialog first and
 * then hand control back through the base class's onPay or onClose callback.
 */
package com.raltevo.simple.module.newmultiple.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.base.subscribe.PaySdkManager
import com.base.subscribe.base.dialog.SubBaseRetainDialog
import com.zenletia.ycfy.R

/**
 * The retain dialog of the purchase page: offers the selected product once more before leaving.
 */
class VipExitDetainmentDialog : SubBaseRetainDialog() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_vip_exit_detainment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back and outside taps cannot dismiss the dialog, so it ends only through confirm or
        // close, and each of those runs its callback.
        isCancelable = false
        val product = product
        // A null product passes a null sku.
        PaySdkManager.getShowPrice(product?.sku) { price ->
            view.findViewById<TextView>(R.id.vip_exit_price)?.text =
                getString(R.string.str_sub_money_symbol) + price
        }
        view.findViewById<View>(R.id.vip_exit_confirm)?.setOnClickListener {
            // dismissAllowingStateLoss does not throw if the click lands after the fragment state
            // was saved.
            dismissAllowingStateLoss()
            // With no product, confirm only dismisses and onPay is not called.
            product?.let { onPay?.invoke(it) }
        }
        view.findViewById<View>(R.id.vip_exit_close)?.setOnClickListener {
            dismissAllowingStateLoss()
            onClose?.invoke()
        }
    }
}
