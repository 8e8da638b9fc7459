/*
 * Decides the next permission step for the headset touch fragment. With microphone access already
 * granted, it checks storage and starts speech recognition once both are present. Otherwise it
 * shows a description dialog and, once that dialog is showing, asks for the missing permission
 * through it. The class acts as a function that fills in a CoroutineBuilder's block and error
 * handler. Permission requests are launched in globalScope on the main dispatcher with
 * exceptionHandler, outside the builder's own coroutine.
 */
package com.raltevo.simple.module.headset

import android.Manifest
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.zenletia.ycfy.R
import com.permissionx.guolindev.PermissionX
import com.raltevo.simple.common.utils.exceptionHandler
import com.raltevo.simple.common.utils.globalScope
import com.raltevo.simple.dialog.LikePermissionDecDialog
import com.raltevo.simple.utils.CoroutineBuilder
import com.raltevo.simple.utils.LogHelper
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.rxLaunch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 检查录音权限，已授权时继续检查存储权限
 */
class CheckRecordPermissionBlock(
    private val fragment: HeadsetTranslateModeTouchFragment
) : (CoroutineBuilder) -> Unit {
    override fun invoke(builder: CoroutineBuilder) {
        // The microphone check runs first and storage is only examined after it passes, so
        // requests always come in the order record, then storage.
        builder.block = {
            if (PermissionX.isGranted(fragment.requireContext(), Manifest.permission.RECORD_AUDIO)) {
                // The storage step runs in a nested rxLaunch on the fragment's lifecycleScope with
                // its own onError, so a failure there shows the error toast separately from the
                // outer builder.
                rxLaunch(fragment.lifecycleScope) {
                    block = {
                        suspend fun checkStoragePermission(target: Fragment): Any =
                            if (target is LikePermissionDecDialog) {
                                LogHelper.logDebug(fragment.logTag)
                                target.bindText(
                                    R.string.like_permission_storage_tag,
                                    R.string.like_permission_storage_dec
                                )
                                globalScope.launch(exceptionHandler + Dispatchers.Main) {
                                    HeadsetTranslateModeTouchFragment.requestStoragePermission(target, fragment)
                                }
                            } else {
                                // With storage already granted no dialog is shown and recognition
                                // starts at once.
                                if (PermissionX.isGranted(
                                        target.requireContext(),
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    )
                                ) {
                                    fragment.startSpeechRecognition()
                                } else {
                                    LogHelper.logDebug(fragment.logTag)
                                    val dialog = LikePermissionDecDialog.newInstance(
                                        com.zenletia.ycfy.R.string.like_permission_storage_tag,
                                        com.zenletia.ycfy.R.string.like_permission_storage_dec
                                    )
                                    // The request waits for onAfterShow rather than following
                                    // showDialog directly, so it starts only when the dialog is
                                    // visible and can host the request.
                                    dialog.showDialog(fragment.childFragmentManager, object :
                                        LikePermissionDecDialog.AfterShowListener {
                                        override fun onAfterShow(dialog: LikePermissionDecDialog) {
                                            globalScope.launch(exceptionHandler + Dispatchers.Main) {
                                                HeadsetTranslateModeTouchFragment.requestStoragePermission(dialog, fragment)
                                            }
                                        }
                                    })
                                }
                                // Makes the else branch evaluate to Unit, so both branches fit the
                                // Any result.
                                Unit
                            }
                        checkStoragePermission(fragment)
                    }
                    onError = { ToastUtils.showToastRes(R.string.like_permission_error) }
                }
            } else {
                LogHelper.logDebug(fragment.logTag)
                // Without microphone access the storage branch is not reached from here; this
                // dialog explains the recording permission before the system prompt appears.
                val dialog = LikePermissionDecDialog.newInstance(
                    R.string.like_permission_record_tag,
                    R.string.like_permission_record_dec
                )
                dialog.showDialog(fragment.childFragmentManager,
                    object : LikePermissionDecDialog.AfterShowListener {
                        override fun onAfterShow(dialog: LikePermissionDecDialog) {
                            globalScope.launch(exceptionHandler + Dispatchers.Main) {
                                // The dialog hosts the request, so the result is delivered to it;
                                // a grant goes on to the storage step when that is still missing.
                                PermissionX.init(dialog)
                                    .permissions(Manifest.permission.RECORD_AUDIO)
                                    .request(TouchFragmentPermissionCallback(fragment, dialog, 0))
                            }
                        }
                    })
            }

        }
        // Uses the same error toast as the nested storage step's handler.
        builder.onError = {
            ToastUtils.showToastRes(R.string.like_permission_error)
        }
    }
}
