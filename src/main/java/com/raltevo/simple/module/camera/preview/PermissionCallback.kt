/*
 * Handles a permission request result for the camera fragment in one of two modes picked by
 * callbackType. On a grant it dismisses the explanation dialog. In camera mode it then starts the
 * camera and its controls; in any other mode it opens the photo picker. On a denial it shows a
 * dialog about the one permission that matters to that mode. All UI access goes through the
 * owner's nullable binding and context, so a fragment without a view or context skips those steps.
 */
package com.raltevo.simple.module.camera.preview

import android.Manifest
import android.text.TextUtils
import androidx.core.view.isVisible

import com.zenletia.ycfy.R
import com.permissionx.guolindev.callback.RequestCallback
import com.raltevo.simple.dialog.LikePermissionDecDialog
import com.raltevo.simple.dialog.PermissionDialog
import com.raltevo.simple.manager.TextLanguageManager
import com.raltevo.simple.manager.VipLauncherManager
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.setDebouncingClick

/**
 * Permission request result
 *
 */
internal class PermissionCallback(
    private val owner: CameraTranslationFragment,
    private val dialog: LikePermissionDecDialog,
    private val callbackType: Int,
) : RequestCallback {
    
    override fun onResult(
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>,
    ) {
        // 0 selects the camera flow; every other value is handled as the album/storage flow.
        when (callbackType) {
            0 -> {
                if (allGranted) {
                    owner.binding?.likeStatusBgView?.isVisible = false
                    dialog.dismiss()
                    // initCamera is posted to the preview view's queue, so it runs on a later
                    // main-thread pass rather than inside this callback.
                    owner.binding?.cameraPreviewBinding?.cameraXPv?.let { previewView ->
                        previewView.post { owner.initCamera(previewView) }
                    }
                    // 绑定拍照监听
                    owner.binding?.cameraPreviewBinding?.previewTakePhoto?.setDebouncingClick(2000, TakePhotoClickListener(owner))
                    // 绑定开关闪光灯监听
                    owner.binding?.cameraPreviewBinding?.cameraFlash?.setDebouncingClick(500, CameraFlashClickListener(owner))
                    // 开启旋转监听
                    owner.orientationListener?.enable()
                } else {
                    // Only a denied CAMERA permission opens the settings dialog; other denied
                    // entries are ignored.
                    deniedList.forEach { permission ->
                        if (TextUtils.equals(Manifest.permission.CAMERA, permission)) {
                            // 去开启照相机权限弹窗
                            owner.context?.let { context ->
                                PermissionDialog(context).apply {
                                    // The listener is set before show so that button clicks are
                                    // handled from the moment the dialog appears.
                                    listener = CameraSetDialogClickListener(owner, context)
                                    show()
                                    setSubtitle(ApplicationUtils.getString(R.string.ts_camera_no_permission))
                                    setTitle(ApplicationUtils.getString(R.string.ts_to_open_camera_permission))
                                }
                            }
                        }
                    }
                }
            }
            
            else -> {
                // 获取相册的权限申请结果
                if (allGranted) {
                    owner.binding?.likeStatusBgView?.isVisible = false
                    dialog.dismiss()
                    //如果剩余次数大于0
                    if (TextLanguageManager.getInstance().isFreeQuotaAvailable() || AppUserManager.isUserVip()) {
                        // PickSinglePhotoContract ignores its input, so the empty string only
                        // satisfies the launcher's type.
                        owner.pickPhotoLauncher.launch("")
                    } else {
                        owner.context?.let(VipLauncherManager::launch)
                    }
                } else {
                    // Only a denied WRITE_EXTERNAL_STORAGE permission opens the storage dialog.
                    deniedList.forEach { permission ->
                        if (TextUtils.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE, permission)) {
                            // 去开启存储权限弹窗
                            owner.context?.let { context ->
                                PermissionDialog(context).apply {
                                    listener = WriteStorageDialogListener(owner, context)
                                    show()
                                    setSubtitle(ApplicationUtils.getString(R.string.ts_store_perm_title))
                                    setTitle(ApplicationUtils.getString(R.string.ts_store_perm_info))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
