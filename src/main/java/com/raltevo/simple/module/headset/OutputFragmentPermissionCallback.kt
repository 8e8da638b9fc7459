/*
 * Handles a runtime permission result for the headset output translation mode, with mode passed in
 * directly by the caller: 0 answers the record audio request and any other value answers the
 * storage request. On full grant it dismisses the passed fragment when that is a
 * LikePermissionDecDialog, then calls startListeningIfPermitted. For audio this also needs storage
 * to be granted already; otherwise a storage check is launched in outputFragment's lifecycleScope.
 * When the denied list names the requested permission, showRecordPermissionDialog is called with
 * its short name.
 */
package com.raltevo.simple.module.headset

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.RequestCallback
import com.raltevo.simple.dialog.LikePermissionDecDialog
import com.raltevo.simple.utils.LogHelper
import com.raltevo.simple.utils.rxLaunch

class OutputFragmentPermissionCallback(
    private val outputFragment: HeadsetTranslateModeOutputFragment,
    private val fragment: Fragment,
    private val mode: Int
) : RequestCallback {
    override fun onResult(
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        when(mode) {
            // Result of the record audio permission request
            0 -> {
                val i: Int = HeadsetTranslateModeOutputFragment.DEFAULT_VALUE
                if (allGranted) {
                    if (PermissionX.isGranted(
                            fragment.requireContext(),
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                        )
                    ) {
                        (fragment as? LikePermissionDecDialog)?.dismiss()
                        outputFragment.startListeningIfPermitted()
                    } else {
                        // Audio alone is not enough to start listening; the launched storage check
                        // takes over so that both permissions are in place first.
                        rxLaunch(
                            outputFragment.lifecycleScope,
                            CheckStoragePermissionBuilder(fragment, outputFragment)
                        )
                    }
                } else if (deniedList.contains("android.permission.RECORD_AUDIO")) {
                    outputFragment.showRecordPermissionDialog(
                        fragment,
                        "RECORD_AUDIO"
                    )
                }
            }

            // Result of the storage permission request
            else -> {
                val i: Int = HeadsetTranslateModeOutputFragment.DEFAULT_VALUE
                // Writes a verbose log under the fragment's tag for each storage result.
                LogHelper.logVerbose(outputFragment.logTag)
                if (allGranted) {
                    (fragment as? LikePermissionDecDialog)?.dismiss()
                    outputFragment.startListeningIfPermitted()
                } else {
                    LogHelper.logVerbose(outputFragment.logTag)
                    // If the denial does not name storage, nothing else happens.
                    if (deniedList.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        outputFragment.showRecordPermissionDialog(
                            fragment,
                            "WRITE_EXTERNAL_STORAGE"
                        )
                    }
                }
            }
        }
    }
}
