package com.raltevo.simple.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.DialogWarnLayoutBinding
import ui.click.MultiActionClickListener

class WarnDialog(context: Context) : Dialog(context, R.style.CustomDialog) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var binding: DialogWarnLayoutBinding? = null

    /**
     * This only takes effect after onCreate. If it is called before show() builds the binding,
     * both texts are dropped.
     */
    fun showWarning(info: String, btnText: String) {
        binding?.secondaryView?.text = info
        binding?.primaryView?.text = btnText
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.dialog_warn_layout, null)
        binding = DataBindingUtil.bind(view)
        // If bind returns null, the raw view is still shown, but the button gets no listener.
        setContentView(binding?.root ?: view)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        binding?.primaryView?.setOnClickListener(MultiActionClickListener(this, 13))
    }

    override fun show() {
        val activity = context as? Activity
        // Silently does nothing for a finishing or destroyed activity.
        if (activity?.isFinishing == true || activity?.isDestroyed == true) return
        try {
            super.show()
        } catch (e: WindowManager.BadTokenException) {
            // WindowManager$BadTokenException will be caught and the app would have no-op.
        }
    }
}
