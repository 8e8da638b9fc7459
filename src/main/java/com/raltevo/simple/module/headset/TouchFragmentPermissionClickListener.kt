package com.raltevo.simple.module.headset

import androidx.fragment.app.Fragment
import com.raltevo.simple.dialog.LikePermissionDecDialog
import com.raltevo.simple.dialog.PermissionDialog
import com.raltevo.simple.utils.ApplicationUtils

/**
 * Answers the two buttons of the permission dialog. Both dismiss the passed fragment when it is a
 * LikePermissionDecDialog, and both dismiss touchFragment's permissionDialog if one is set; cancel
 * also opens the app settings.
 */
class TouchFragmentPermissionClickListener(
    private val fragment: Fragment,
    private val touchFragment: HeadsetTranslateModeTouchFragment
) : PermissionDialog.OnPermClickListener {
    override fun onConfirm() {
        (fragment as? LikePermissionDecDialog)?.dismiss()
        touchFragment.permissionDialog?.dismiss()
    }

    override fun onCancel() {
        (fragment as? LikePermissionDecDialog)?.dismiss()
        // Without a context, for example when detached, the settings screen is skipped, but the
        // dialogs are still dismissed.
        touchFragment.context?.let { ApplicationUtils.openAppSettings(it) }
        touchFragment.permissionDialog?.dismiss()
    }
}
