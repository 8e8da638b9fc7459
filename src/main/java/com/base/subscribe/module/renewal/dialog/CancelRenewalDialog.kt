package com.base.subscribe.module.renewal.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.base.subscribe.R
import com.base.subscribe.module.renewal.RenewalManagerActivity
import ui.click.MultiActionClickListener

/**
 * Asks before the auto-renewal is cancelled: confirm goes on with onConfirm, cancel only closes.
 * Back and outside taps do not close it.
 */
class CancelRenewalDialog(
    context: Context,
    internal val onConfirm: () -> Unit
) : Dialog(context, RenewalManagerActivity.cancelRenewalDialogTheme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_cancel_auto_renewal_layout)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<View>(R.id.confirm)?.setOnClickListener(MultiActionClickListener(this, 6))
        findViewById<View>(R.id.cancel)?.setOnClickListener { dismiss() }
    }
}
