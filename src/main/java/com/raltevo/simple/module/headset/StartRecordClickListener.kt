/*
 * Click callback that starts free-mode listening only after several checks pass in order:
 * permissions, network, VIP status or free quota, and login. When a check fails, the click ends in
 * a permission request, a toast, a login prompt or the VIP launcher instead.
 */
package com.raltevo.simple.module.headset

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.base.subscribe.UserManager
import com.zenletia.ycfy.R
import com.permissionx.guolindev.PermissionX
import com.raltevo.simple.manager.TextLanguageManager
import com.raltevo.simple.manager.VipLauncherManager
import com.raltevo.simple.report.HeadsetReportProvider
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.utils.NetworkUtils
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.rxLaunch

internal class StartRecordClickListener(
    private val fragment: HeadsetTranslateModeFreeFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        val serviceFragment = fragment
        if (!PermissionX.isGranted(serviceFragment.requireContext(), "android.permission.RECORD_AUDIO") ||
            !PermissionX.isGranted(
                serviceFragment.requireContext(),
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
        ) {
            // With either permission missing, this click only launches CheckRecordPermBlock on the
            // fragment's lifecycle scope and goes no further.
            serviceFragment.lifecycleScope.rxLaunch(CheckRecordPermBlock(serviceFragment))
        } else if (!NetworkUtils.isNetworkConnected(serviceFragment.requireContext())) {
            ToastUtils.showToastRes(R.string.ts_net_error)
        } else if (AppUserManager.isUserVip() ||
            TextLanguageManager.getInstance().isFreeQuotaAvailable()
        ) {
            // VIP status or quota alone is not enough, because a logged-out user is sent to login
            // and nothing starts.
            if (!UserManager.isLogin()) {
                AppUserManager.doLogin(serviceFragment.requireActivity())
            } else if (serviceFragment.playState == serviceFragment.stateIdle &&
                serviceFragment.mSpeechHandler.isSupported()
            ) {
                // Because starting requires the idle state, a repeat click during a session does
                // nothing. The start time is recorded before the state changes to playing.
                serviceFragment.startTimeMillis = System.currentTimeMillis()
                HeadsetReportProvider.reportEvent("headset_mode_free", null)
                serviceFragment.playState = serviceFragment.statePlaying
                serviceFragment.binding?.h?.visibility = View.GONE
                serviceFragment.binding?.e?.visibility = View.VISIBLE
            }
        } else {
            // With neither VIP status nor quota, the VIP launcher opens, or nothing happens if the
            // fragment is detached.
            VipLauncherManager.launch(serviceFragment.activity ?: return)
        }
    }
}
