/*
 * The confirm button records pending intent in the activity-scoped view model, then opens the
 * system overlay permission page for this package. Cancel simply closes the dialog.
 */
package com.raltevo.simple.module.subtitle

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.zenletia.ycfy.R

/**
 * Sends the user to the overlay permission settings. SubtitleTranslateActivity continues with the
 * screen capture request in onResume once the permission is granted.
 */
class OverlayPermissionDialog : DialogFragment() {

    /**
     * Shared with the host activity, so the flag set here is the one the activity reads when it
     * resumes.
     */
    private val viewModel by activityViewModels<SubtitleTranslateViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.overlay_permission_dialog_title)
            .setMessage(R.string.overlay_permission_dialog_content)
            .setPositiveButton(R.string.overlay_permission_dialog_confirm) { _, _ ->
                viewModel.pendingCaptureRequest = true
                // The "package:" URI points the settings page at this app's own entry.
                startActivity(
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:${requireContext().packageName}")
                    )
                )
            }
            .setNegativeButton(R.string.overlay_permission_dialog_cancel, null)
            .create()
    }
}
