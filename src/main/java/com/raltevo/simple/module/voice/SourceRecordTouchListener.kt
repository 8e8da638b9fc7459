/*
 * Checks each press on a record button: without record permission, a down event starts the
 * permission request through rxLaunch; with it, a down event opens the VIP screen for a non-VIP
 * user, or login for a logged-out one.
 */
package com.raltevo.simple.module.voice

import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.base.subscribe.UserManager
import com.raltevo.simple.manager.VipLauncherManager
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.utils.rxLaunch

/**
 * 录音按钮触摸：按下时检查录音权限、会员与登录状态
 */
internal class SourceRecordTouchListener(private val fragment: VoiceTranslationFragment): View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent?): Boolean {
        fragment.activity?.let { activity ->
            return if (VoiceTranslationFragment.hasPermissions(activity)) {
                val action = event?.actionMasked

                if (!AppUserManager.isUserVip() && action == MotionEvent.ACTION_DOWN) {
                    VipLauncherManager.launch(activity)
                    true
                } else if (!UserManager.isLogin() && action == MotionEvent.ACTION_DOWN) {
                    AppUserManager.doLogin(activity)
                    true
                } else false
            } else {
                if (event?.actionMasked == MotionEvent.ACTION_DOWN) {
                    rxLaunch(fragment.lifecycleScope, RecordPermissionBlock(fragment))
                    true
                } else false
            }
        }
        // Without an attached activity nothing is checked and the event passes on.
        return false
    }
}
