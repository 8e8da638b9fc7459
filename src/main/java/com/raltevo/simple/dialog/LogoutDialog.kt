/*
 * Shows a logout confirm/cancel dialog whose two buttons both go to LogoutDialogClickListener. The
 * view is inflated and bound in onCreate, so binding is null before the first show. Back presses
 * and outside touches never close it.
 */
package com.raltevo.simple.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import listener.LogoutDialogClickListener
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.DialogLogoutLayoutBinding

class LogoutDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var binding: DialogLogoutLayoutBinding? = null

    var confirmCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.dialog_logout_layout, null)
        binding = DataBindingUtil.bind(view)
        setContentView(binding?.root ?: view)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // Only the int differs between the two listeners: 1 for confirmView and 0 for cancelView.
        binding?.confirmView?.setOnClickListener(LogoutDialogClickListener(this, 1))
        binding?.cancelView?.setOnClickListener(LogoutDialogClickListener(this, 0))
    }

    override fun show() {
        val activity = context as? Activity
        // Showing over a finishing or destroyed Activity is skipped. A BadTokenException from a
        // dead window is swallowed, and the dialog simply stays hidden.
        if (activity?.isFinishing == true || activity?.isDestroyed == true) return
        try {
            super.show()
        } catch (e: WindowManager.BadTokenException) {
            // WindowManager$BadTokenException will be caught and the app would have no-op.
        }
    }
}
