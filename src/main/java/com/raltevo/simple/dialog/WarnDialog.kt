/*
 * A non-cancelable warning dialog with one button wired to MultiActionClickListener. Text can be
 * set before or after show. setContentTextView buffers its value in contentText, which onCreate
 * applies once the layout is bound, while showWarning writes straight to the views.
 */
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
     * Kept until onCreate when set before show(), then shown in secondaryView.
     */
    private var contentText: String? = null

    /**
     * Stores the text and also writes it immediately, so it appears whether this runs before or
     * after onCreate.
     */
    fun setContentTextView(content: String) {
        contentText = content
        binding?.secondaryView?.text = content
    }

    /**
     * Not buffered: if called before onCreate, binding is still null and both texts are lost.
     */
    fun showWarning(info: String, btnText: String) {
        binding?.secondaryView?.text = info
        binding?.primaryView?.text = btnText
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.dialog_warn_layout, null)
        binding = DataBindingUtil.bind(view)
        setContentView(binding?.root ?: view)
        // Applied only after binding exists. If contentText is still null, the layout's own text
        // stays.
        contentText?.let { binding?.secondaryView?.text = it }
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        binding?.primaryView?.setOnClickListener(MultiActionClickListener(this, 13))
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
