/*
 * Checks storage write permission as the second step of the headset fragment's permission chain,
 * set up on a CoroutineBuilder in the same way as the microphone step. The first constructor
 * argument chooses the path. An explanation dialog already on screen is reused: its text is
 * rebound and the permission is requested through it. Any other fragment leads to a granted check,
 * which either starts the headset fragment through checkPermissionsAndStart or first shows a new
 * dialog. fragment2 supplies the log tag, the child fragment manager and the start call.
 */
package com.raltevo.simple.module.headset

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import androidx.fragment.app.Fragment
import com.zenletia.ycfy.R
import com.permissionx.guolindev.PermissionX
import com.raltevo.simple.common.utils.exceptionHandler
import com.raltevo.simple.common.utils.globalScope
import com.raltevo.simple.dialog.LikePermissionDecDialog
import com.raltevo.simple.utils.CoroutineBuilder
import com.raltevo.simple.utils.LogHelper
import com.raltevo.simple.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CheckStoragePermissionBlock(
  private val fragment: Fragment,
  private val fragment2: HeadsetTranslateModeFreeFragment
) : (CoroutineBuilder) -> Unit {
  override fun invoke(builder: CoroutineBuilder) {
    builder.block = {
      if (fragment is LikePermissionDecDialog) {
        // 复用已显示的权限说明弹窗
        LogHelper.d(fragment2.logTag)
        // The text is swapped before the request so that the visible dialog explains storage
        // rather than the microphone.
        fragment.bindText(R.string.like_permission_storage_tag, R.string.like_permission_storage_dec)
        globalScope.launch(exceptionHandler + Dispatchers.Main) {
          PermissionX.init(fragment).permissions(
            WRITE_EXTERNAL_STORAGE
          ).request(FreeFragmentPermissionCallback(fragment, fragment2))
        }
      } else {
        val permissionPass = PermissionX.isGranted(
          fragment.requireContext(), WRITE_EXTERNAL_STORAGE
        )
        if (permissionPass) {
          fragment2.checkPermissionsAndStart()
        } else {
          LogHelper.d(fragment2.logTag)
          LikePermissionDecDialog.newInstance(
            R.string.like_permission_storage_tag,
            R.string.like_permission_storage_dec
          ).showDialog(
            fragment2.childFragmentManager, object : LikePermissionDecDialog.AfterShowListener {
              override fun onAfterShow(dialog: LikePermissionDecDialog) {
                // The request is launched only after the dialog reports it is shown, and it runs
                // on the main thread.
                globalScope.launch(exceptionHandler + Dispatchers.Main) {
                  PermissionX.init(dialog).permissions(WRITE_EXTERNAL_STORAGE)
                    .request(FreeFragmentPermissionCallback(dialog, fragment2))
                }
              }
            })
        }
        Unit
      }
    }
    builder.onError = {
      ToastUtils.showToastRes(R.string.like_permission_error)
    }
  }
}
