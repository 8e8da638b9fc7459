/*
 * Receives PermissionX results for the voice screen and chains a microphone round into a storage
 * round. Request code 0 handles the first round: if storage is also already granted, speech
 * starts; if not, checkStoragePermission rebinds the dialog text and requests storage with code 1.
 * That second round lands in the other branch. The same dialog fragment hosts every request and is
 * dismissed once speech starts. Any refusal of the permission a round cares about reopens the
 * explanation through showRecordPermissionDialog.
 */
package com.raltevo.simple.module.voice

import android.Manifest
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.RequestCallback
import com.raltevo.simple.dialog.LikePermissionDecDialog
import com.raltevo.simple.utils.CoroutineBuilder
import com.raltevo.simple.utils.LogHelper
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.handleUI
import com.raltevo.simple.utils.rxLaunch
import com.zenletia.ycfy.R

class VoicePermissionCallback(
    val owner: VoiceTranslationFragment,
    val fragment: Fragment,
    val requestCode: Int
) :
    RequestCallback {

    override fun onResult(
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        val dialog = fragment
        val voiceFragment = owner
        // Code 0 is the microphone round; any other value, such as the 1 passed by
        // checkStoragePermission, is treated as the storage round.
        when (requestCode) {

            0 -> {

                if (allGranted) {
                    // allGranted covers only the permissions asked for in this round, so storage
                    // is checked on its own.
                    val isStorageGranted =
                        PermissionX.isGranted(dialog.requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    if (isStorageGranted) {

                        if (dialog is LikePermissionDecDialog) {
                            dialog.dismiss()
                        }
                        voiceFragment.activity?.let {
                            voiceFragment.getSpeechHandler().start(it)
                        }

                    } else {
                        // Starts the second round; its callback carries code 1, so its answer
                        // takes the else branch below.
                        rxLaunch(voiceFragment.lifecycleScope) {
                            checkStoragePermission(dialog, voiceFragment)
                        }
                    }

                } else {

                    // The explanation is shown only for a refused microphone; if some other
                    // permission was refused, nothing happens.
                    if (deniedList.contains(Manifest.permission.RECORD_AUDIO)) {
                        voiceFragment.showRecordPermissionDialog(dialog, "RECORD_AUDIO")
                    }
                }
            }

            else -> {
                LogHelper.logVerbose(voiceFragment.logTag)
                if (allGranted) {
                    if (dialog is LikePermissionDecDialog) {
                        dialog.dismiss()
                    }
                    voiceFragment.activity?.let {
                        voiceFragment.getSpeechHandler().start(it)
                    }


                } else {

                    LogHelper.logVerbose(voiceFragment.logTag)
                    // Likewise, only a refused storage permission brings the dialog back.
                    if (deniedList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        voiceFragment.showRecordPermissionDialog(dialog, "WRITE_EXTERNAL_STORAGE")
                    }

                }
            }
        }
    }
}

/**
 * The storage step once the microphone was allowed from [dialog]: the explanation now tells of
 * storage, and the request, made after the microphone's has ended, answers to the storage branch
 * above (1).
 */
internal fun CoroutineBuilder.checkStoragePermission(dialog: Fragment, fragment: VoiceTranslationFragment) {
    // The text is rebound before the request so the dialog speaks of storage while the system
    // prompt is up; a dialog of another type keeps its text.
    block = {
        (dialog as? LikePermissionDecDialog)?.bindText(R.string.like_permission_storage_tag, R.string.like_permission_storage_dec)
        handleUI {
            PermissionX.init(dialog).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(VoicePermissionCallback(fragment, dialog, 1))
        }
    }
    // A failure only shows a toast; nothing here dismisses the dialog or finishes the activity.
    onError = { ToastUtils.showToastRes(R.string.like_permission_error) }
}
