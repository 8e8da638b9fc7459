package com.base.subscribe.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.DialogLoginBindBinding

/**
 * Warns a VIP who is not signed in that the VIP time is bound to this device only, and offers to
 * sign in (tv_to_bind, runs onBind) or not (tv_bind_cancel).
 */
class VipBindWarnDialog(
    context: Context,
    private val onBind: () -> Unit
) : Dialog(context, R.style.CustomDialog) {

    private lateinit var binding: DialogLoginBindBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_login_bind, null, false)
        setContentView(binding.root)
        binding.root.findViewById<View>(R.id.tv_to_bind)?.setOnClickListener(VipBindWarnClickListener(this, 0))
        binding.root.findViewById<View>(R.id.tv_bind_cancel)?.setOnClickListener(VipBindWarnClickListener(this, 1))
    }

    companion object {
        @JvmStatic
        fun onFirstViewClick(dialog: VipBindWarnDialog, view: View) {
            dialog.dismiss()
            dialog.onBind()
        }

        @JvmStatic
        fun onSecondViewClick(dialog: VipBindWarnDialog, view: View) {
            dialog.dismiss()
        }
    }
}
