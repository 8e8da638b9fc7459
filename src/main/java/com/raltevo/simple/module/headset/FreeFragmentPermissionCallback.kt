/*
 * Turns the outcome of a runtime permission request in the free headset translation mode into the
 * next step, and the secondary constructor used decides which request is being answered. Mode 0
 * handles the storage request and mode 1 the record audio request. Both call
 * freeFragment.checkPermissionsAndStart once everything asked for is granted, first dismissing the
 * passed fragment when it is a LikePermissionDecDialog. When audio is granted but storage is not
 * yet, a storage check runs in freeFragment's lifecycleScope. A denial naming the requested
 * permission reopens the permission dialog through showRecordPermissionDialog.
 */
package com.raltevo.simple.module.headset

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.RequestCallback
import com.raltevo.simple.dialog.LikePermissionDecDialog
import com.raltevo.simple.utils.rxLaunch

class FreeFragmentPermissionCallback private constructor(
    private val mode: Int,
    private val fragment: Fragment,
    private val freeFragment: HeadsetTranslateModeFreeFragment
) : RequestCallback {
    override fun onResult(
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        // Any mode other than 0 takes the record audio branch, but only the two constructors below
        // set the mode, since the primary one is private.
        when(mode) {
            // Result of the storage permission request
            0 -> {
                val i: Int = HeadsetTranslateModeFreeFragment.DEFAULT_INT
                if (allGranted) {
                    (fragment as? LikePermissionDecDialog)?.dismiss()
                    freeFragment.checkPermissionsAndStart()
                } else if (deniedList.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    freeFragment.showRecordPermissionDialog(
                        fragment,
                        "WRITE_EXTERNAL_STORAGE"
                    )
                }
            }

            // Result of the record audio permission request
            else -> {
                val i: Int = HeadsetTranslateModeFreeFragment.DEFAULT_INT
                if (allGranted) {
                    if (PermissionX.isGranted(
                            fragment.requireContext(),
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                        )
                    ) {
                        (fragment as? LikePermissionDecDialog)?.dismiss()
                        freeFragment.checkPermissionsAndStart()
                    } else {
                        // Audio alone does not start anything here; the launched storage check
                        // takes over, so checkPermissionsAndStart runs only after both permissions
                        // are granted.
                        rxLaunch(
                            freeFragment.lifecycleScope,
                            CheckStoragePermissionBlock(fragment, freeFragment)
                        )
                    }
                } else if (deniedList.contains("android.permission.RECORD_AUDIO")) {
                    freeFragment.showRecordPermissionDialog(
                        fragment,
                        "RECORD_AUDIO"
                    )
                }
            }
        }
    }

    /**
     * Passing the fragment first selects mode 0, the storage branch.
     */
    constructor(
        fragment: Fragment,
        freeFragment: HeadsetTranslateModeFreeFragment
    ) : this(0, fragment, freeFragment)

    /**
     * Passing freeFragment first with a LikePermissionDecDialog selects mode 1, the record audio
     * branch.
     */
    constructor(
        freeFragment: HeadsetTranslateModeFreeFragment,
        fragment: LikePermissionDecDialog
    ) : this(1, fragment, freeFragment)
}
