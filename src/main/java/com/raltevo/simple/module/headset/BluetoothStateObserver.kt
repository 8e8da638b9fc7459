/*
 * Reacts to a Bluetooth state pair by showing a warning dialog when its first value is false.
 * Dismissing that dialog posts HEADSET_FRAGMENT_FINISH to the view model's currentIndex.
 */
package com.raltevo.simple.module.headset

import android.content.DialogInterface
import com.zenletia.ycfy.R
import com.raltevo.simple.dialog.WarnDialog
import com.raltevo.simple.utils.LogHelper

internal class BluetoothStateObserver(
    private val fragment: HeadsetTranslateModeOutputFragment
) : (Pair<Boolean, *>) -> Unit {
    override fun invoke(pair: Pair<Boolean, *>) {
        // A true first value means no action; the second value is never read.
        if (pair.first) return
        LogHelper.logVerbose(fragment.logTag)
        // 蓝牙断开，展示提示弹窗
        fragment.context?.let {
            // The dialog is kept on the fragment, so it can be reached after this call.
            fragment.warnDialog = WarnDialog(it)
            fragment.warnDialog?.show()
            fragment.warnDialog?.showWarning(
                fragment.getString(R.string.headset_trans_bluetooth_disconnected_tips),
                fragment.getString(R.string.headset_trans_confirm),
            )
            // Any dismissal posts the finish index, whether by the confirm button or otherwise.
            fragment.warnDialog?.setOnDismissListener(
                DialogInterface.OnDismissListener {
                    fragment.viewModel.currentIndex.postValue(HEADSET_FRAGMENT_FINISH)
                },
            )
        }
    }
}
