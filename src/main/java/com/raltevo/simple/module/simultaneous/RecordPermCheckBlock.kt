/*
 * Walks the user through a two-step permission chain before simultaneous translation starts:
 * recording first, then storage, then the fragment's speech handler. Each step is a function
 * object that fills a CoroutineBuilder's block and onError, and is started with rxLaunch on the
 * fragment's lifecycleScope. When a permission is missing, an explanation dialog is shown, and the
 * system request is made from that dialog once it is visible.
 */
package com.raltevo.simple.module.simultaneous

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

class RecordPermCheckBlock(val fragment: SimultaneousTranslationFragment) :
    (CoroutineBuilder) -> Unit {

    override fun invoke(builder: CoroutineBuilder) {
        builder.block = {
            //  检查基础权限
            if (PermissionX.isGranted(fragment.requireContext(), "android.permission.RECORD_AUDIO")) {
                // 录音权限已通过，继续检查存储权限
                fragment.lifecycleScope.rxLaunch(StoragePermCheckBlock(fragment, fragment))
            } else {
                LogHelper.logDebug(fragment.logTag)
                // This branch runs only when recording is not yet granted, so the user sees the
                // explanation before the system prompt.
                val dialog = LikePermissionDecDialog.newInstance(
                    R.string.like_permission_record_tag,
                    R.string.like_permission_record_dec
                )
                dialog.showDialog(
                    fragment.childFragmentManager,
                    object : LikePermissionDecDialog.AfterShowListener {
                        override fun onAfterShow(dialog: LikePermissionDecDialog) {
                            handleUI {
                                // PermissionX is tied to the dialog and runs only after
                                // onAfterShow fires, so the prompt never appears before the dialog
                                // is on screen.
                                PermissionX.init(dialog)
                                    .permissions("android.permission.RECORD_AUDIO")
                                    .request(PermissionResultCallback(fragment, dialog, 0))
                            }
                        }
                    })
            }
            Unit
        }
        builder.onError = {
            ToastUtils.showToastRes(R.string.like_permission_error)
        }
    }
}

/**
 * The target is either the translation fragment itself, which RecordPermCheckBlock passes when
 * recording was already granted, or a LikePermissionDecDialog, which the first branch reuses.
 */
class StoragePermCheckBlock(
    val target: Fragment,
    val fragment: SimultaneousTranslationFragment
) : (CoroutineBuilder) -> Unit {

    override fun invoke(builder: CoroutineBuilder) {
        builder.block = {
            if (target is LikePermissionDecDialog) {
                // 复用已显示的权限说明弹窗，切换为存储权限说明
                LogHelper.logDebug(fragment.logTag)
                // With a dialog target, the storage text replaces the current text and the request
                // is made at once; the granted check below does not apply here.
                target.bindText(
                    R.string.like_permission_storage_tag,
                    R.string.like_permission_storage_dec
                )
                handleUI {
                    SimultaneousTranslationFragment.requestStoragePermission(target, fragment)
                }
            } else if (PermissionX.isGranted(target.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                // If the fragment is detached, activity is null, so nothing starts and no error is
                // raised.
                fragment.activity?.let {
                    fragment.speechHandler.start(it)
                    Unit
                }
            } else {
                //  检查存储权限
                val dialog = LikePermissionDecDialog.newInstance(
                    R.string.like_permission_storage_tag,
                    R.string.like_permission_storage_dec
                )
                dialog.showDialog(
                    fragment.childFragmentManager,
                    object : LikePermissionDecDialog.AfterShowListener {
                        override fun onAfterShow(dialog: LikePermissionDecDialog) {
                            handleUI {
                                SimultaneousTranslationFragment.requestStoragePermission(dialog, fragment)
                            }
                        }
                    })
                Unit
            }
        }
        builder.onError = {
            ToastUtils.showToastRes(R.string.like_permission_error)
        }
    }
}
