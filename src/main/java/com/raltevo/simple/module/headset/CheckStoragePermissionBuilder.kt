/*
 * Checks the storage-write permission as the second step after the record-audio check, configuring
 * a CoroutineBuilder's block and onError. The fragment parameter can be either a
 * LikePermissionDecDialog that is already showing or an ordinary fragment. CheckRecordPermBuilder
 * passes the output fragment for both parameters. When an explanation dialog is available, its
 * text is switched to the storage explanation and
 * HeadsetTranslateModeOutputFragment.requestStoragePermission makes the request. Otherwise, a
 * granted permission goes straight to startListeningIfPermitted, and a missing one first opens a
 * new explanation dialog.
 */
package com.raltevo.simple.module.headset

import android.Manifest
import androidx.fragment.app.Fragment
import com.zenletia.ycfy.R
import com.permissionx.guolindev.PermissionX
import com.raltevo.simple.dialog.LikePermissionDecDialog
import com.raltevo.simple.utils.CoroutineBuilder
import com.raltevo.simple.utils.LogHelper
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.handleUI

/**
 * fragment hosts the dialog or the request, while outputFragment supplies the TAG, the child
 * fragment manager and the listening entry point.
 */
class CheckStoragePermissionBuilder(
    private val fragment: Fragment,
    private val outputFragment: HeadsetTranslateModeOutputFragment
) : (CoroutineBuilder) -> Unit {
    override fun invoke(builder: CoroutineBuilder) {
        builder.run {
            block = {
                if (fragment is LikePermissionDecDialog) {
                    // The permission dialog is already showing: switch its text to the storage explanation
                    LogHelper.logDebug(outputFragment.TAG)
                    // The dialog already on screen is reused, so the user sees one dialog whose
                    // text changes instead of a second dialog.
                    fragment.bindText(
                        R.string.like_permission_storage_tag,
                        R.string.like_permission_storage_dec
                    )
                    handleUI {
                        HeadsetTranslateModeOutputFragment.requestStoragePermission(fragment, outputFragment)
                    }
                } else {
                    // This branch is reached only when fragment is not a dialog, so requireContext
                    // comes from a plain fragment.
                    if (PermissionX.isGranted(
                            fragment.requireContext(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        // No dialog and no request are needed here because storage is the last
                        // permission checked.
                        outputFragment.startListeningIfPermitted()
                    } else {
                        LogHelper.logDebug(outputFragment.TAG)
                        LikePermissionDecDialog.newInstance(
                            R.string.like_permission_storage_tag,
                            R.string.like_permission_storage_dec
                        ).run {
                            // Like the record step, the new dialog is shown in the output
                            // fragment's child fragment manager.
                            showDialog(
                                outputFragment.childFragmentManager,
                                object : LikePermissionDecDialog.AfterShowListener {
                                    override fun onAfterShow(dialog: LikePermissionDecDialog) {
                                        handleUI {
                                            // The dialog, not the output fragment, is passed as
                                            // the host, which matches the dialog branch above.
                                            HeadsetTranslateModeOutputFragment.requestStoragePermission(
                                                dialog,
                                                outputFragment
                                            )
                                        }
                                    }
                                }
                            )
                        }
                    }
                }
            }
            // Any failure in block shows the same permission-error toast as the record-audio step.
            onError = {
                ToastUtils.showToastRes(R.string.like_permission_error)
            }
        }
    }
}
