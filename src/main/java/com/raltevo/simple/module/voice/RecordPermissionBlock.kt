/*
 * Configures a CoroutineBuilder as a two-step permission check that runs before speech capture
 * starts. Microphone permission is checked first. If it is missing, an explanation dialog is
 * shown, and once it is visible PermissionX requests RECORD_AUDIO. If the microphone is granted, a
 * nested rxLaunch on the fragment's lifecycleScope checks write-storage permission. It starts the
 * speech handler when storage is granted, or else shows a storage explanation dialog whose display
 * triggers the storage request.
 */
package com.raltevo.simple.module.voice

import android.Manifest
import androidx.fragment.app.Fragment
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
 * <pre>
 *     desc  : 录音权限;存储权限
 *     Permissions to record; access to storage
 * </pre>
 */
internal class RecordPermissionBlock(
    private val fragment: VoiceTranslationFragment
) : (CoroutineBuilder) -> Unit {

    /**
     * This only assigns block and onError on the builder and runs nothing itself, so the caller's
     * CoroutineBuilder decides when the check executes.
     */
    override fun invoke(builder: CoroutineBuilder) {
        builder.block = {
            val context = fragment.requireContext()

            //录音权限
            val grantedRecord = PermissionX.isGranted(
                context,
                Manifest.permission.RECORD_AUDIO
            )

            if (grantedRecord) {
                // The storage check runs against the fragment itself
                val target: Fragment = fragment
                // The storage check runs in its own launch tied to the fragment's lifecycle, so it
                // carries its own onError handler below.
                fragment.lifecycleScope.rxLaunch {
                    this.block = {
                        //存储权限
                        if (target is LikePermissionDecDialog) {
                            LogHelper.logDebug(fragment.TAG)
                            // This reuses the target as the explanation dialog by rebinding its
                            // text to the storage strings instead of creating a new dialog.
                            target.bindText(
                                R.string.like_permission_storage_tag,
                                R.string.like_permission_storage_dec
                            )
                            handleUI {
                                VoiceTranslationFragment.requestStoragePermission(target, fragment)
                            }
                        } else {
                            val grantedStorage = PermissionX.isGranted(
                                target.requireContext(),
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                            if (grantedStorage) {
                                // Both permissions are granted, so speech capture starts, but only
                                // if the fragment still has an activity, because activity may be
                                // null.
                                fragment.activity?.let {
                                    fragment.getSpeechHandler().start(it)
                                }
                            } else {
                                LogHelper.logDebug(fragment.TAG)
                                //提示用户我们权限的出处
                                val tipsDialog = LikePermissionDecDialog.newInstance(
                                    R.string.like_permission_storage_tag,
                                    R.string.like_permission_storage_dec
                                )
                                // The storage request waits for onAfterShow, and the shown dialog,
                                // not the fragment, is passed as the requesting host.
                                tipsDialog.showDialog(
                                    fragment.childFragmentManager,
                                    object : LikePermissionDecDialog.AfterShowListener {
                                        override fun onAfterShow(dialog: LikePermissionDecDialog) {
                                            handleUI {
                                                VoiceTranslationFragment.requestStoragePermission(dialog, fragment)
                                            }
                                        }
                                    })
                            }
                        }
                    }

                    // Failures inside the nested storage block show the same permission error
                    // toast as the outer handler.
                    this.onError = {
                        ToastUtils.showToastRes(R.string.like_permission_error)
                    }
                }
            } else {
                LogHelper.logDebug(fragment.TAG)
                //提示用户我们权限的出处
                val tipsDialog = LikePermissionDecDialog.newInstance(
                    R.string.like_permission_record_tag,
                    R.string.like_permission_record_dec
                )
                tipsDialog.showDialog(
                    fragment.childFragmentManager,
                    object : LikePermissionDecDialog.AfterShowListener {
                        override fun onAfterShow(dialog: LikePermissionDecDialog) {
                            handleUI {
                                // PermissionX is bound to the visible dialog, and
                                // VoicePermissionCallback receives the fragment, the dialog and 0
                                // to handle the RECORD_AUDIO result.
                                PermissionX.init(dialog)
                                    .permissions(Manifest.permission.RECORD_AUDIO)
                                    .request(VoicePermissionCallback(fragment, dialog, 0))
                            }
                        }

                    }
                )
            }
        }

        // Errors raised in the outer block, such as during the record check or dialog setup, end
        // in a generic permission error toast.
        builder.onError = {
            ToastUtils.showToastRes(R.string.like_permission_error)
        }
    }
}
