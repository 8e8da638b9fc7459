/*
 * Builds a non-cancelable two-button dialog from four caller strings, always themed with
 * R.style.CustomDialog. onCreate inflates and binds the layout, copies the strings into its text
 * views and hands both buttons to OfflineLanguageClickListener. onConfirm is kept as a public
 * property and isn't called in this class.
 */
package com.raltevo.simple.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import listener.OfflineLanguageClickListener
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.DialogDownloadOfflineModelLayoutBinding

class OfflineLanguageDialog(
    context: Context,
    val title: String,
    val content: String,
    val cancel: String,
    val confirm: String,
    val onConfirm: () -> Unit,
) :
    Dialog(context, R.style.CustomDialog) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var binding: DialogDownloadOfflineModelLayoutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.dialog_download_offline_model_layout, null)
        binding = DataBindingUtil.bind(view)
        // If bind returns null, the inflated view is still shown, but none of the texts or
        // listeners below get set.
        setContentView(binding?.root ?: view)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        binding?.fourthTextView?.text = title
        binding?.thirdTextView?.text = content
        // The mapping is positional: the cancel text goes in firstTextView and the confirm text in
        // secondTextView, and their listeners get 0 and 1 to match.
        binding?.firstTextView?.text = cancel
        binding?.secondTextView?.text = confirm
        binding?.firstTextView?.setOnClickListener(OfflineLanguageClickListener(this, 0))
        binding?.secondTextView?.setOnClickListener(OfflineLanguageClickListener(this, 1))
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
