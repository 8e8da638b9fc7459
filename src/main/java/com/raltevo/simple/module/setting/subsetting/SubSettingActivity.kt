/*
 * Shows a notification switch whose state flows from SettingViewModel.state through an observer
 * into the switch icon, the stored preference and PayPush. Taps on the three option rows go to
 * SubSettingClickListener with indexes 0, 1 and 2. Each time the activity resumes, a loop
 * recomputes the switch from the stored preference and the system notification permission and
 * writes the same three targets. That loop can only turn the switch off, never on.
 */
package com.raltevo.simple.module.setting.subsetting

import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.a_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivitySubSettingBinding
import com.tools.pay.PayPush
import com.raltevo.simple.base.BaseBindingActivity
import com.raltevo.simple.sp.MsgNotifySp
import com.raltevo.simple.utils.NotificationSystemUtils
import com.raltevo.simple.utils.StatusBarUtil
import kotlinx.coroutines.launch
import ui.setting.listener.SubSettingClickListener

class SubSettingActivity : BaseBindingActivity<ActivitySubSettingBinding>(R.layout.activity_sub_setting) {
    private companion object {
        // 默认值
        const val DEFAULT_VALUE = 0
    }

    val viewModel: SettingViewModel by lazy {
        ViewModelProvider(this)[SettingViewModel::class.java]
    }

    override fun initViews(savedInstanceState: Bundle?) {
        //状态栏适配
        StatusBarUtil.setStatusBar(window, true)
        binding?.contentView?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it, a_2(16, it))
        }

        // 观察livedata
        // Recreated activities receive the retained value again on observe; that delivery is skipped.
        var retainedValue = if (savedInstanceState != null) viewModel.state.value else null
        // A value of 1 turns the switch on, and any other value except -1 turns it off.
        viewModel.state.observe(this){ value->
            if (retainedValue != null) {
                // Cleared here so that only the first delivery is skipped. This also holds when
                // the retained value is -1.
                retainedValue = null
                return@observe
            }
            // -1表示未初始化，直接返回
            if (value != null && value == -1){ return@observe }

            // 1开启，其他关闭
            val isOpen: Boolean = value == 1

            // 选中状态
            binding?.switchIcon?.isSelected = isOpen
            // The resume loop reads this key and treats a missing value as true.
            MsgNotifySp.prefs.putBoolean2("key_is_notification_open", isOpen)
            // 上报状态
            PayPush.setNotificationSwitch(isOpen)

            // Only turning on checks the permission. For example, a value of 1 with system
            // notifications disabled opens the settings screen. The switch stays selected until
            // the next resume recomputes it.
            if (value == 1){
                val isPresent = NotificationManagerCompat.from(this).areNotificationsEnabled()
                // 若未开启权限，请求开启权限
                if (!isPresent){
                    NotificationSystemUtils.openNotificationSettings(this)
                }
            }
        }

        // 点击条目
        binding?.optionThird?.setOnClickListener(SubSettingClickListener(this, 2))
        binding?.optionFirst?.setOnClickListener(SubSettingClickListener(this, 0))
        binding?.optionSecond?.setOnClickListener(SubSettingClickListener(this, 1))

        // 每次回到前台时，按系统通知权限同步开关状态
        lifecycleScope.launch {
            // Runs the block on every entry into RESUMED, including the first start, and cancels
            // it when the activity leaves that state.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                val isOpenMsg = MsgNotifySp.prefs.getBoolean2("key_is_notification_open", true)
                val enabled = NotificationManagerCompat.from(this@SubSettingActivity).areNotificationsEnabled()

                // 最终状态
                val isOpen = isOpenMsg && enabled

                binding?.switchIcon?.isSelected = isOpen
                // For example, a stored true with system notifications off gives false and stores
                // it. The switch then stays off after permission is granted, until the observer
                // sets it again.
                MsgNotifySp.prefs.putBoolean2("key_is_notification_open", isOpen)

                PayPush.setNotificationSwitch(isOpen)
            }
        }
    }
}
