/*
 * Handles the gallery button by checking storage permission, then free quota or VIP status, before
 * opening the photo picker. With permission and either quota or VIP, the fragment's
 * pickPhotoLauncher starts; without quota or VIP, the VIP screen opens instead. Without
 * permission, an explanation dialog is shown first. Once that dialog is on screen, the read and
 * write storage permissions are requested, and PermissionCallback handles the result.
 */
package com.raltevo.simple.module.camera.preview

import android.Manifest
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zenletia.ycfy.R
import com.permissionx.guolindev.PermissionX
import com.raltevo.simple.dialog.LikePermissionDecDialog
import com.raltevo.simple.manager.TextLanguageManager
import com.raltevo.simple.manager.VipLauncherManager
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.handleUI
import com.raltevo.simple.utils.rxLaunch

/**
 * Open the gallery to select a picture
 */
class GalleryClickListener(private val fragment: CameraTranslationFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        // The whole check runs through rxLaunch on the fragment's lifecycle scope, and failures
        // reach the onError handler at the end.
        fragment.lifecycleScope.rxLaunch {
            block = {
                if (PermissionX.isGranted(fragment.requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Storage permission granted
                    if (TextLanguageManager.getInstance().isFreeQuotaAvailable() ||
                        AppUserManager.isUserVip()
                    ) {
                        fragment.pickPhotoLauncher.launch("")
                    } else {
                        fragment.context?.let { VipLauncherManager.launch(it) }
                    }
                } else {
                    LikePermissionDecDialog.newInstance(R.string.like_permission_storage_tag, R.string.like_permission_storage_dec)
                        .showDialog(
                            fragment.childFragmentManager, object : LikePermissionDecDialog.AfterShowListener {
                                override fun onAfterShow(dialog: LikePermissionDecDialog) {
                                    // Shows the likeStatusBgView overlay before requesting, and
                                    // builds the PermissionX request from the dialog so that the
                                    // request is tied to it.
                                    handleUI {
                                        fragment.binding?.likeStatusBgView?.visibility = View.VISIBLE
                                        PermissionX.init(dialog)
                                            .permissions(
                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            )
                                            .request(PermissionCallback(fragment, dialog, 1))
                                    }
                                }
                            })
                }
            }
            // Any failure in the block shows the permission error toast.
            onError = { ToastUtils.showToastRes(R.string.like_permission_error) }
        }
    }
}
