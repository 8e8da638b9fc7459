/*
 * showDialog stores the close callback in a field and then shows the dialog. The companion's
 * onDialogClick dismisses the dialog and then runs that stored callback.
 */
package com.base.subscribe.module.product.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.base.subscribe.R
import ui.click.MultiActionClickListener

/**
 * Shown after a lifetime VIP was bought. Its button closes it and then runs the callback given to
 * showDialog.
 */
class ForeverVipBuySuccessDialog : DialogFragment() {

    /**
     * Only showDialog sets this, so an instance that the fragment manager rebuilds has none and
     * closing runs nothing.
     */
    private var onClose: (() -> Unit)? = null

    fun showDialog(manager: FragmentManager, onClose: () -> Unit) {
        this.onClose = onClose
        show(manager, "ForeverVipBuySuccessDialog")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_forever_vip_buy_success, container, false)
        // The layout must contain forever_vip_confirm; otherwise this call fails on a null view.
        view.findViewById<View>(R.id.forever_vip_confirm).setOnClickListener(MultiActionClickListener(this, 1))
        return view
    }

    companion object {
        fun newInstance() = ForeverVipBuySuccessDialog()

        fun onDialogClick(dialog: ForeverVipBuySuccessDialog, v: View) {
            // Allowing state loss lets the dismiss go through even after the host has saved its
            // state.
            dialog.dismissAllowingStateLoss()
            dialog.onClose?.invoke()
        }
    }
}
