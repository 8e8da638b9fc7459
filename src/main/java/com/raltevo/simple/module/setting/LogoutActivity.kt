/*
 * Runs the account cancellation screen. Back finishes the activity, and taps on the title go to
 * MultiActionClickListener. Confirm checks connectivity, then calls AppUserManager's logout(true)
 * in a coroutine and reports the outcome with a success or failure toast.
 */
package com.raltevo.simple.module.setting

import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.a_2
import androidx.lifecycle.lifecycleScope
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivityLogoutLayoutBinding
import com.raltevo.simple.base.BaseBindingActivity
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.utils.NetworkUtils
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.onDebouncingClick
import com.raltevo.simple.utils.setDebouncingClick
import kotlinx.coroutines.launch
import ui.click.MultiActionClickListener

//注销账号
class LogoutActivity :
    BaseBindingActivity<ActivityLogoutLayoutBinding>(R.layout.activity_logout_layout) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // 处理系统窗口边距
        binding?.line?.let { ViewCompat.setOnApplyWindowInsetsListener(it, a_2(15, it)) }


        // The agreement tap is handled by MultiActionClickListener under action code 22.
        binding?.title?.setOnClickListener(MultiActionClickListener(this, 22))

        binding?.back?.setDebouncingClick(500L) {
            // 返回按钮点击事件
            finish()
        }

        // Confirm gets a 1000 ms interval, while back uses 500 ms.
        binding?.confirm?.onDebouncingClick(1000L) {
            // With no connection, logout is never called and only the network-error toast appears.
            if (!NetworkUtils.isNetworkConnected(it.context)) {
                ToastUtils.showToastRes(R.string.ts_net_error)
            } else {
                // lifecycleScope ties the call to this activity, so the coroutine is cancelled if
                // the activity is destroyed before logout returns.
                lifecycleScope.launch {
                    // Any thrown exception becomes a failure. Success means that logout
                    // returned true without throwing.
                    val result: Result<Boolean> = runCatching {
                        AppUserManager.instance.logout(true)
                    }
                    if (result.getOrDefault(false)) {
                        ToastUtils.showToastRes(R.string.ts_logout_account_suc)
                    } else {
                        ToastUtils.showToastRes(R.string.ts_logout_account_failed)
                    }
                }
            }
        }


    }
}
