/*
 * Shows the cancel-auto-renewal layout, and only its cancel view closes the dialog, since back
 * press and outside touches are disabled.
 */
package com.base.subscribe.template

import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import com.base.subscribe.R
import com.base.subscribe.base.SubBaseCancelRenewalDialog

class SubDefaultCancelRenewalDialog(context: Context) : SubBaseCancelRenewalDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_cancel_auto_renewal_layout)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // initView must run after setContentView, or the cancel view could not be found.
        initView()
    }

    private fun initView() {
        findViewById<AppCompatTextView>(R.id.cancel).setOnClickListener { dismiss() }
    }
}
