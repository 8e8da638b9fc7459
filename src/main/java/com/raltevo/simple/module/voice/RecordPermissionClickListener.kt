/*
 * Handles the two buttons of a permission explanation dialog on the voice screen. Both buttons
 * dismiss the dialog when it is a LikePermissionDecDialog and then finish the host activity.
 * Cancel also opens the app's settings page first.
 */
package com.raltevo.simple.module.voice

import androidx.fragment.app.Fragment
import com.raltevo.simple.dialog.LikePermissionDecDialog
import com.raltevo.simple.dialog.PermissionDialog
import com.raltevo.simple.utils.ApplicationUtils

class RecordPermissionClickListener(val dialog: Fragment, val owner: VoiceTranslationFragment) :
    PermissionDialog.OnPermClickListener {

    override fun onConfirm() {
        if (dialog is LikePermissionDecDialog) {
            dialog.dismiss()
        }
        owner.activity?.finish()
    }

    override fun onCancel() {
        if (dialog is LikePermissionDecDialog) {
            dialog.dismiss()
        }
        // This is skipped when the owning fragment has no context attached.
        owner.context?.let { ApplicationUtils.openAppSettings(it) }
        owner.activity?.finish()
    }
}
