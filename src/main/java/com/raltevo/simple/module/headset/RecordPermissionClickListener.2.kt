package com.raltevo.simple.module.headset

import androidx.fragment.app.Fragment
import com.raltevo.simple.dialog.LikePermissionDecDialog
import com.raltevo.simple.dialog.PermissionDialog
import com.raltevo.simple.utils.ApplicationUtils

class RecordPermissionClickListener(
    private val dialog: Fragment,
    private val fragment: HeadsetTranslateModeOutputFragment
) : PermissionDialog.OnPermClickListener {
    /**
     * Both buttons dismiss the dialog and finish the host activity; cancel first opens the app's
     * settings screen.
     */
    override fun onConfirm() {
        if (dialog is LikePermissionDecDialog) dialog.dismiss()
        fragment.activity?.finish()
    }

    override fun onCancel() {
        if (dialog is LikePermissionDecDialog) dialog.dismiss()
        fragment.context?.let { ApplicationUtils.openAppSettings(it) }
        fragment.activity?.finish()
    }
}
