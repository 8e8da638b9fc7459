/*
 * A single-button tips dialog with a caller-chosen theme that ignores back presses and outside
 * touches. onCreate inflates and binds the layout. show refuses a finishing or destroyed Activity
 * and swallows a BadTokenException.
 */
package com.raltevo.simple.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.DialogTipsLayoutBinding
import ui.click.MultiActionClickListener

class TipsDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var binding: DialogTipsLayoutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.dialog_tips_layout, null)
        binding = DataBindingUtil.bind(view)
        setContentView(binding?.root ?: view)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // confirmView is the only view given a click listener here, and 12 is the action code
        // passed to MultiActionClickListener along with this dialog.
        binding?.confirmView?.setOnClickListener(MultiActionClickListener(this, 12))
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
