/*
 * Reacts to a permission dialog's two buttons. Each closes the given dialog if it is a
 * LikePermissionDecDialog, then the translate fragment's permissionDialog. Cancel also calls
 * ApplicationUtils.openAppSettings before that second dismiss.
 */
package com.raltevo.simple.module.headset

import androidx.fragment.app.Fragment
import com.raltevo.simple.dialog.LikePermissionDecDialog
import com.raltevo.simple.dialog.PermissionDialog
import com.raltevo.simple.utils.ApplicationUtils

class RecordPermissionClickListener(
    val dialogFragment: Fragment,
    val translateFragment: HeadsetTranslateModeFreeFragment
) : PermissionDialog.OnPermClickListener {

    override fun onConfirm() {
        // Any other fragment type passed in is left open.
        if (dialogFragment is LikePermissionDecDialog) {
            dialogFragment.dismiss()
        }
        translateFragment.permissionDialog?.dismiss()
    }

    override fun onCancel() {
        if (dialogFragment is LikePermissionDecDialog) {
            dialogFragment.dismiss()
        }
        // Skipped when the fragment has no context, such as when it is detached.
        translateFragment.context?.let { ApplicationUtils.openAppSettings(it) }
        translateFragment.permissionDialog?.dismiss()
    }

}
