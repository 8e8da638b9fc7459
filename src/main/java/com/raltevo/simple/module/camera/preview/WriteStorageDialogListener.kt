/*
 * Reacts to a permission dialog's two buttons. Confirm only finishes the fragment's activity,
 * while cancel first opens the app settings page and then finishes it. A fragment with no activity
 * skips the finish.
 */
package com.raltevo.simple.module.camera.preview

import android.content.Context
import com.raltevo.simple.dialog.PermissionDialog
import com.raltevo.simple.utils.ApplicationUtils

class WriteStorageDialogListener(
    val fragment: CameraTranslationFragment, val context: Context
) : PermissionDialog.OnPermClickListener {
    override fun onConfirm() {
        fragment.activity?.finish()
    }

    override fun onCancel() {
        ApplicationUtils.openAppSettings(context)
        fragment.activity?.finish()
    }
}
