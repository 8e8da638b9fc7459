/*
 * Checks the record-audio permission for HeadsetTranslateModeOutputFragment by filling in the
 * block and onError of a CoroutineBuilder it is given. If recording is already granted, it starts
 * CheckStoragePermissionBuilder with rxLaunch in the fragment's lifecycleScope, so storage is
 * checked only after recording is allowed. Otherwise it shows a LikePermissionDecDialog explaining
 * the request. After the dialog is shown, it asks for RECORD_AUDIO through PermissionX, and
 * OutputFragmentPermissionCallback handles the result. Failures reported to onError show a toast.
 */
package com.raltevo.simple.module.headset

import android.Manifest
import androidx.lifecycle.lifecycleScope
import com.zenletia.ycfy.R
import com.permissionx.guolindev.PermissionX
import com.raltevo.simple.dialog.LikePermissionDecDialog
import com.raltevo.simple.utils.CoroutineBuilder
import com.raltevo.simple.utils.LogHelper
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.handleUI
import com.raltevo.simple.utils.rxLaunch

/**
 * Implementing (CoroutineBuilder) -> Unit lets an instance be passed to rxLaunch as the
 * configuration of a launch, the same way this class passes CheckStoragePermissionBuilder.
 */
class CheckRecordPermBuilder(private val fragment: HeadsetTranslateModeOutputFragment) :
    (CoroutineBuilder) -> Unit {
    override fun invoke(builder: CoroutineBuilder) {
        // run makes the block and onError assignments below set fields of the builder that was
        // passed in.
        builder.run {
            block = {
                val context = fragment.requireContext()
                if (PermissionX.isGranted(
                        context,
                        Manifest.permission.RECORD_AUDIO
                    )
                ) {
                    // Recording is allowed, continue with the storage permission check
                    rxLaunch(fragment.lifecycleScope, CheckStoragePermissionBuilder(fragment, fragment))
                } else {
                    LogHelper.logDebug(fragment.TAG)
                    LikePermissionDecDialog.newInstance(
                        R.string.like_permission_record_tag,
                        R.string.like_permission_record_dec
                    ).run {
                        // Using the child fragment manager ties the dialog to this fragment, not
                        // to its activity.
                        showDialog(
                            fragment.childFragmentManager,
                            object : LikePermissionDecDialog.AfterShowListener {
                                override fun onAfterShow(dialog: LikePermissionDecDialog) {
                                    handleUI {
                                        // PermissionX is initialised with the dialog, so the
                                        // dialog hosts the permission request, and the callback
                                        // receives that same dialog.
                                        PermissionX.init(dialog)
                                            .permissions(Manifest.permission.RECORD_AUDIO)
                                            .request(OutputFragmentPermissionCallback(fragment, dialog, 0))
                                    }
                                }
                            }
                        )
                    }
                }
            }
            onError = {
                ToastUtils.showToastRes(R.string.like_permission_error)
            }
        }
    }
}
