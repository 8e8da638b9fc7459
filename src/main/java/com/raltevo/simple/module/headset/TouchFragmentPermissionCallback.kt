package com.raltevo.simple.module.headset

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.RequestCallback
import com.raltevo.simple.dialog.LikePermissionDecDialog
import com.raltevo.simple.utils.LogHelper
import com.raltevo.simple.utils.rxLaunch

/**
 * Handles a runtime permission result for the headset touch translation mode, with mode given by
 * the caller: 0 for the record audio request and any other value for storage. On full grant it
 * dismisses the passed fragment if it is a LikePermissionDecDialog and calls
 * startSpeechRecognition. For audio, storage must already be granted, otherwise a storage check is
 * launched in touchFragment's lifecycleScope. When the denied list names the requested permission,
 * showPermissionDialog is called with its short name.
 */
class TouchFragmentPermissionCallback(
    private val touchFragment: HeadsetTranslateModeTouchFragment,
    private val fragment: Fragment,
    private val mode: Int
) : RequestCallback {
    override fun onResult(
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        when (mode) {
            // Result of the record audio permission request
            0 -> {
                val i: Int = HeadsetTranslateModeTouchFragment.DEFAULT_VALUE
                if (allGranted) {
                    if (PermissionX.isGranted(
                            fragment.requireContext(),
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                        )
                    ) {
                        (fragment as? LikePermissionDecDialog)?.dismiss()
                        touchFragment.startSpeechRecognition()
                    } else {
                        // Recognition does not start on audio alone; the storage check takes over
                        // so both permissions hold first.
                        rxLaunch(
                            touchFragment.lifecycleScope,
                            HeadsetTranslateModeTouchFragmentCheckStoragePermission(fragment, touchFragment)
                        )
                    }
                } else if (deniedList.contains("android.permission.RECORD_AUDIO")) {
                    touchFragment.showPermissionDialog(fragment, "RECORD_AUDIO")
                }
            }

            // Result of the storage permission request
            else -> {
                val i: Int = HeadsetTranslateModeTouchFragment.DEFAULT_VALUE
                // Writes a verbose log under the fragment's tag for each storage result.
                LogHelper.logVerbose(touchFragment.logTag)
                if (allGranted) {
                    (fragment as? LikePermissionDecDialog)?.dismiss()
                    touchFragment.startSpeechRecognition()
                } else {
                    LogHelper.logVerbose(touchFragment.logTag)
                    // A denial that does not name storage leaves things as they are.
                    if (deniedList.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        touchFragment.showPermissionDialog(fragment, "WRITE_EXTERNAL_STORAGE")
                    }
                }
            }
        }
    }
}
