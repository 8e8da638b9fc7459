/*
 * Handles the result of a permission request made for SimultaneousTranslationFragment and either
 * starts its speech handler or keeps asking. The caseIndex given at construction picks the branch.
 * Index 0 reacts to RECORD_AUDIO being denied, and any other index reacts to
 * WRITE_EXTERNAL_STORAGE being denied. On success each branch closes a LikePermissionDecDialog and
 * starts the engine with the fragment's activity.
 */
package com.raltevo.simple.module.simultaneous

import android.Manifest
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.RequestCallback
import com.raltevo.simple.dialog.LikePermissionDecDialog
import com.raltevo.simple.utils.LogHelper
import com.raltevo.simple.utils.rxLaunch

class PermissionResultCallback(
    val fragment: SimultaneousTranslationFragment,
    val dialogFragment: Fragment,
    val caseIndex: Int,
) : RequestCallback {

    override fun onResult(
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>,
    ) {
        // Index 0 needs a further check, because granting this request does not by itself prove
        // that storage is held.
        when (caseIndex) {
            0 -> {
                if (allGranted) {
                    // The engine starts only when storage is also granted; otherwise the
                    // fragment's storage check runs in its lifecycleScope, so it stops with the
                    // fragment.
                    if (PermissionX.isGranted(
                            dialogFragment.requireContext(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        // Only a LikePermissionDecDialog is dismissed; any other fragment passed
                        // in stays on screen.
                        if (dialogFragment is LikePermissionDecDialog) {
                            dialogFragment.dismiss()
                        }
                        // The activity is null once the fragment is detached, and then the engine
                        // is not started.
                        fragment.activity?.apply {
                            fragment.speechHandler.start(this)
                        }
                    } else {
                        rxLaunch(fragment.lifecycleScope, fragment.checkStoragePermission(
                            dialogFragment, fragment))
                    }
                } else {
                    // If only other permissions were denied, nothing is shown and the request just
                    // ends.
                    if (deniedList.contains(Manifest.permission.RECORD_AUDIO)) {
                        fragment.showPermissionDialog(dialogFragment, "RECORD_AUDIO")
                    }
                }
            }
            else -> {
                LogHelper.logVerbose(fragment.logTag)
                if (allGranted) {
                    if (dialogFragment is LikePermissionDecDialog) {
                        dialogFragment.dismiss()
                    }
                    fragment.activity?.apply {
                        fragment.speechHandler.start(this)
                    }
                } else {
                    LogHelper.logVerbose(fragment.logTag)
                    // A denial that leaves WRITE_EXTERNAL_STORAGE granted shows no dialog.
                    if (deniedList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        fragment.showPermissionDialog(dialogFragment, "WRITE_EXTERNAL_STORAGE")
                    }
                }
            }
        }
    }
}
