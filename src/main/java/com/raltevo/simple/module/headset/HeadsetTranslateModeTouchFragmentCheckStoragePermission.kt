package com.raltevo.simple.module.headset

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import androidx.fragment.app.Fragment
import com.permissionx.guolindev.PermissionX
import com.raltevo.simple.dialog.LikePermissionDecDialog
import com.raltevo.simple.utils.CoroutineBuilder
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.handleUI
import com.zenletia.ycfy.R

/**
 * Storage step of the touch mode's permission chain. fragment is the explanation dialog already on
 * screen, whose text is switched to storage, or the touch fragment itself; the request's result
 * goes to TouchFragmentPermissionCallback in its storage mode.
 */
class HeadsetTranslateModeTouchFragmentCheckStoragePermission(
    private val fragment: Fragment,
    private val touchFragment: HeadsetTranslateModeTouchFragment
) : (CoroutineBuilder) -> Unit {
    override fun invoke(builder: CoroutineBuilder) {
        builder.block = {
            if (fragment is LikePermissionDecDialog) {
                fragment.bindText(R.string.like_permission_storage_tag, R.string.like_permission_storage_dec)
                handleUI {
                    PermissionX.init(fragment).permissions(WRITE_EXTERNAL_STORAGE)
                        .request(TouchFragmentPermissionCallback(touchFragment, fragment, 1))
                }
            } else if (PermissionX.isGranted(fragment.requireContext(), WRITE_EXTERNAL_STORAGE)) {
                touchFragment.startSpeechRecognition()
            } else {
                LikePermissionDecDialog.newInstance(
                    R.string.like_permission_storage_tag,
                    R.string.like_permission_storage_dec
                ).showDialog(touchFragment.childFragmentManager, object : LikePermissionDecDialog.AfterShowListener {
                    override fun onAfterShow(dialog: LikePermissionDecDialog) {
                        handleUI {
                            PermissionX.init(dialog).permissions(WRITE_EXTERNAL_STORAGE)
                                .request(TouchFragmentPermissionCallback(touchFragment, dialog, 1))
                        }
                    }
                })
            }
        }
        builder.onError = {
            ToastUtils.showToastRes(R.string.like_permission_error)
        }
    }
}
