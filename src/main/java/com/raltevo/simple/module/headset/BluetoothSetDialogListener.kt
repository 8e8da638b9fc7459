/*
 * Ends the Bluetooth permission flow after a denied request. Both buttons dismiss the explanation
 * dialog when it is a LikePermissionDecDialog and then finish the activity. onCancel also opens
 * the app settings before finishing.
 */
package com.raltevo.simple.module.headset

import androidx.fragment.app.Fragment
import com.raltevo.simple.dialog.LikePermissionDecDialog
import com.raltevo.simple.dialog.PermissionDialog
import com.raltevo.simple.utils.ApplicationUtils

class BluetoothSetDialogListener(
    private val fragment: Fragment,
    private val activity: HeadsetTranslateActivity,
) : PermissionDialog.OnPermClickListener {
    override fun onConfirm() {
        if (fragment is LikePermissionDecDialog) {
            fragment.dismiss()
        }
        activity.finish()
    }

    override fun onCancel() {
        if (fragment is LikePermissionDecDialog) {
            fragment.dismiss()
        }
        ApplicationUtils.openSettings(activity)
        activity.finish()
    }
}
