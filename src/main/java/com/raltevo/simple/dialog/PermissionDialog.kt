/*
 * A non-cancelable permission prompt with two buttons, each wired to PermissionDialogClickListener
 * with a different int. setTitle and setSubtitle write into the bound views, so they only take
 * effect once onCreate has run, that is, after the first show.
 */
package com.raltevo.simple.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import listener.PermissionDialogClickListener
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.DialogPermissionCustomLayoutBinding

class PermissionDialog(context: Context) : Dialog(context, R.style.CustomDialog) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Declares cancel and confirm hooks for the public listener field; nothing in this class calls
     * them.
     */
    interface OnPermClickListener {

        fun onCancel()

        fun onConfirm()
    }

    var binding: DialogPermissionCustomLayoutBinding? = null

    var listener: OnPermClickListener? = null

    /**
     * For String arguments, this overload is picked over Dialog.setTitle(CharSequence). It fills
     * infoView, not the window title.
     */
    fun setTitle(value: String) {
        binding?.infoView?.text = value
    }

    fun setSubtitle(value: String) {
        binding?.titleView?.text = value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.dialog_permission_custom_layout, null)
        binding = DataBindingUtil.bind(view)
        setContentView(binding?.root ?: view)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // fastSetView gets 0 and laterView gets 1.
        binding?.fastSetView?.setOnClickListener(PermissionDialogClickListener(this, 0))
        binding?.laterView?.setOnClickListener(PermissionDialogClickListener(this, 1))
    }

    override fun show() {
        val activity = context as? Activity
        if (activity?.isFinishing == true || activity?.isDestroyed == true) return
        try {
            super.show()
        } catch (e: WindowManager.BadTokenException) {
            // WindowManager$BadTokenException will be caught and the app would have no-op.
        }
    }
}
