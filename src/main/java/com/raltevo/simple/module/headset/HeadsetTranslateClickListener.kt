package com.raltevo.simple.module.headset

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.base.subscribe.UserManager
import com.zenletia.ycfy.R
import com.permissionx.guolindev.PermissionX
import com.raltevo.simple.dialog.VoiceListeningDialog
import com.raltevo.simple.manager.TextLanguageManager
import com.raltevo.simple.manager.VipLauncherManager
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.utils.NetworkUtils
import com.raltevo.simple.utils.ToastUtils

/**
 * Handles a tap on a touch-translate area (the source or the target side). The checks run in a fixed order: permissions,
 * network, free quota, then login. The listening dialog opens only when all of them pass.
 */
class HeadsetTranslateClickListener(
    private val fragment: HeadsetTranslateModeTouchFragment
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val context = fragment.requireContext()
        // Both record-audio and write-storage must already be granted. If either is missing, only
        // the fragment's permission check runs.
        if (PermissionX.isGranted(context, "android.permission.RECORD_AUDIO") && PermissionX.isGranted(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            val requireContext = fragment.requireContext()
            if (NetworkUtils.isNetworkConnected(requireContext)) {
                // VIP users skip the free-quota check entirely.
                if (!AppUserManager.isUserVip()) {
                    val instance = TextLanguageManager.instance
                    if (!instance.isFreeQuotaAvailable()) {
                        // Non-VIP users without free quota are sent to the VIP page
                        fragment.activity?.let { VipLauncherManager.openVip(it) }
                        return
                    }
                }
                if (!UserManager.isLogin()) {
                    AppUserManager.toLogin(fragment.requireActivity())
                } else {
                    // A reply that is still playing is stopped, the tapped area is recorded (it
                    // tells the side), and listening starts unless it already runs.
                    val touchLayout: ConstraintLayout? = view as? ConstraintLayout
                    fragment.clickedView = touchLayout
                    if (touchLayout != null && fragment.recordState != fragment.STATE_LISTENING) {
                        fragment.clearPlayingState()
                        fragment.tryStartListening()
                    }
                    // The dialog is created once and reused on later taps.
                    if (fragment.voiceListeningDialog == null) {
                        fragment.voiceListeningDialog = VoiceListeningDialog().apply {
                            arguments = Bundle()
                        }
                    }
                    val childFragmentManager = fragment.childFragmentManager
                    val voiceListeningCallback = fragment.voiceListenerCallback
                    fragment.voiceListeningDialog?.showDialog(childFragmentManager, voiceListeningCallback)
                }
            } else {
                ToastUtils.showToastRes(R.string.ts_net_error)
            }
        } else {
            fragment.checkRecordPermission()
        }
    }
}
