/*
 * Supplies the pay-success dialog's content by inflating dialog_pay_success without attaching it
 * to the container; all other behaviour comes from SubBasePaySuccessDialog.
 */
package com.raltevo.simple.module.newmultiple.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.base.subscribe.base.SubBasePaySuccessDialog
import com.zenletia.ycfy.R

class SubSuccessDialog : SubBasePaySuccessDialog() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_pay_success, container, false)
    }
}
