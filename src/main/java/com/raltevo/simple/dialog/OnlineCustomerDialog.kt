/*
 * Shows a contact dialog with a phone number, a hours text, a button that opens the dialer with
 * that number and a close icon. Unlike its sibling dialogs it stays cancelable. Both clicks are
 * registered through setDebouncingClick with 500L.
 */
package com.raltevo.simple.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.DialogOnlineCustomLayoutBinding
import com.raltevo.simple.utils.setDebouncingClick

class OnlineCustomerDialog(
    ctx: AppCompatActivity,
    val phone: String,
    val onlineTime: String,
) :
    Dialog(ctx, R.style.CustomDialog) {

    /**
     * Shadows Dialog's context with the activity passed in. show therefore checks that activity's
     * state, and startActivity launches from it rather than from the dialog's own context.
     */
    private val context: Context = ctx

    var binding: DialogOnlineCustomLayoutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.dialog_online_custom_layout, null)
        binding = DataBindingUtil.bind(view)
        setContentView(binding?.root ?: view)
        binding?.emailView?.text = phone
        binding?.remarkView?.text = onlineTime
        binding?.sendEmailView?.setDebouncingClick(500L) {
            try {
                val intent = Intent(Intent.ACTION_DIAL)
                // ACTION_DIAL with a tel: URI only pre-fills the dialer. A failure, such as no app
                // able to handle it, is swallowed, and the click then does nothing.
                intent.data = Uri.parse("tel:$phone")
                context.startActivity(intent)
            } catch (e: Exception) {
            }
        }
        binding?.closeIcon?.setDebouncingClick(500L) {
            dismiss()
        }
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
