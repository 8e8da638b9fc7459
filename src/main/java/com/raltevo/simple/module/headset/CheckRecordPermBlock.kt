/*
 * Checks microphone permission as the first step of a permission chain for the headset fragment.
 * The check is set up on a CoroutineBuilder: invoke assigns its block and onError. If RECORD_AUDIO
 * is already granted, control passes to CheckStoragePermissionBlock on the fragment's
 * lifecycleScope. Otherwise an explanation dialog is shown and, once it is visible, the permission
 * is requested through it, with the result going to FreeFragmentPermissionCallback.
 */
package com.raltevo.simple.module.headset

import android.Manifest.permission.RECORD_AUDIO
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

internal class CheckRecordPermBlock(
  private val fragment: HeadsetTranslateModeFreeFragment
) : (CoroutineBuilder) -> Unit {
  override fun invoke(builder: CoroutineBuilder) {
    builder.block = {
      val permissionPass = PermissionX.isGranted(
        fragment.requireContext(), RECORD_AUDIO
      )
      if (permissionPass) {
        // Passing the fragment for both arguments makes the storage step take its plain-fragment
        // branch instead of reusing a dialog.
        rxLaunch(scope = fragment.lifecycleScope,
          block = CheckStoragePermissionBlock(
            fragment, fragment
          ))
      } else {
        // 未获得权限
        LogHelper.d(fragment.logTag)
        LikePermissionDecDialog.newInstance(
          R.string.like_permission_record_tag,
          R.string.like_permission_record_dec
        ).showDialog(
          fragment.childFragmentManager, object : LikePermissionDecDialog.AfterShowListener {
            override fun onAfterShow(dialog: LikePermissionDecDialog) {
              globalScope.launch(exceptionHandler + Dispatchers.Main) {
                PermissionX.init(dialog).permissions(RECORD_AUDIO)
                  .request(FreeFragmentPermissionCallback(fragment, dialog))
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
