/*
 * Configures a coroutine builder that prepares the camera screen when camera permission is already
 * held, or otherwise shows an explanation dialog that launches the permission request. With
 * permission, it initialises the camera from the preview view, wires the shutter and flash buttons
 * with debounced clicks and enables the fragment's orientation listener. An error raised in the
 * block ends in a toast.
 */
package com.raltevo.simple.module.camera.preview

import android.Manifest
import android.view.View
import com.zenletia.ycfy.R
import com.permissionx.guolindev.PermissionX
import com.raltevo.simple.dialog.LikePermissionDecDialog
import com.raltevo.simple.utils.CoroutineBuilder
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.handleUI
import com.raltevo.simple.utils.setDebouncingClick

/**
 * 权限申请配置
 */
internal class CameraPermissionLaunchConfig(private val fragment: CameraTranslationFragment) :
    (CoroutineBuilder) -> Unit {
    override fun invoke(p1: CoroutineBuilder) {
        p1.apply {
            block = {
                if (PermissionX.isGranted(fragment.requireContext(), Manifest.permission.CAMERA)) {
                    // Posting runs initCamera later on the view's message queue, after the layout
                    // work already queued there.
                    fragment.binding?.cameraPreviewBinding?.cameraXPv?.let { previewView ->
                        previewView.post { fragment.initCamera(previewView) }
                    }
                    fragment.binding?.cameraPreviewBinding?.previewTakePhoto?.setDebouncingClick(2000, TakePhotoClickListener(fragment)) //拍照
                    fragment.binding?.cameraPreviewBinding?.cameraFlash?.setDebouncingClick(500, CameraFlashClickListener(fragment)) //闪光灯
                    fragment.orientationListener?.enable()
                } else {
                    val layoutId = R.string.like_permission_camera_tag
                    val messageId = R.string.like_permission_camera_dec

                    // The request is made only after the dialog has been shown, through its
                    // AfterShowListener. The camera tag and description strings are the dialog's
                    // content.
                    LikePermissionDecDialog.newInstance(layoutId, messageId).showDialog(fragment.childFragmentManager, object :LikePermissionDecDialog.AfterShowListener{
                        override fun onAfterShow(dialog: LikePermissionDecDialog) {
                            handleUI {
                                fragment.binding?.likeStatusBgView?.visibility = View.VISIBLE
                                // The dialog hosts the PermissionX request, and likeStatusBgView
                                // is made visible before asking.
                                // The answer is handled by PermissionCallback's camera branch
                                // (0), which also closes this explanation.
                                PermissionX.init(dialog).permissions(Manifest.permission.CAMERA).request(PermissionCallback(fragment, dialog, 0))
                            }

                        }

                    })
                }
            }
            // The error itself is discarded, and the user sees only a generic permission error
            // message.
            onError = { _ ->
                ToastUtils.showToastRes(R.string.like_permission_error)
            }
        }
    }
}
