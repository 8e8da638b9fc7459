/*
 * Handles the camera settings dialog's buttons. Confirm closes the hosting activity, while cancel
 * first opens this app's system settings page and then closes the activity.
 */
package com.raltevo.simple.module.camera.preview

import android.content.Context
import com.raltevo.simple.dialog.PermissionDialog
import com.raltevo.simple.utils.ApplicationUtils

/**
 * 相机设置Dialog
 */
class CameraSetDialogClickListener(private val fragment: CameraTranslationFragment,private val context: Context) :
    PermissionDialog.OnPermClickListener {
    override fun onConfirm() {
        fragment.activity?.finish()
    }

    override fun onCancel() {
        ApplicationUtils.openAppSettings(context)
        fragment.activity?.finish()
    }
}
