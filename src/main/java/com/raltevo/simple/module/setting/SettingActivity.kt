/*
 * Drives the settings screen: it binds toggles, a playback speed slider, user and VIP info, and
 * rows that open other screens, storing choices in the shared-preference singletons and passing
 * the notification flag to PayPush. Three coroutines restart on every resume to resync the
 * notification switch with the system permission, refresh the user, the logout button and the
 * renewal state, and show the push-centre unread count. Login starts from the user row through
 * OneKeyLoginManager; the nested callback runs an Alipay or Huawei login, and both success
 * listeners end in afterLoginSuccess, which repaints the same views as the resume refresh.
 * isAutoSubscribed is shared state written by both refresh paths and read by the renewal row.
 */
package com.raltevo.simple.module.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.base.subscribe.UserManager
import com.base.subscribe.dialog.VipBindWarnDialog
import com.base.subscribe.module.renewal.RenewalManagerActivity
import com.bumptech.glide.Glide
import com.callaren.phonelogin.PhoneLoginHelper
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivitySettingBinding
import com.tools.pay.LoginListener
import com.tools.pay.PayPush
import com.tools.pay.PaySdk
import com.tools.pay.entity.User
import com.tools.pay.platform.loginHuawei
import com.raltevo.simple.base.BaseBindingActivity
import com.raltevo.simple.common.utils.isHuawei
import com.raltevo.simple.dialog.LoadDialog
import com.raltevo.simple.dialog.LogoutDialog
import com.raltevo.simple.dialog.OnlineCustomerDialog
import com.raltevo.simple.module.msgcenter.list.MsgCentreActivity
import com.raltevo.simple.module.setting.offline.OfflineLanguageManageActivity
import com.raltevo.simple.module.setting.subsetting.SubSettingActivity
import com.raltevo.simple.presentation.ui.user.onekey.OneKeyLoginManager
import com.raltevo.simple.presentation.ui.user.onekey.SimpleLoginCallback
import com.raltevo.simple.report.PhoneLoginReportProvider
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.service.PushManager
import com.raltevo.simple.sp.AudioControlSp
import com.raltevo.simple.sp.MsgNotifySp
import com.raltevo.simple.sp.PersonalRecremendSp
import com.raltevo.simple.utils.DateUtils
import com.raltevo.simple.utils.NetworkUtils
import com.raltevo.simple.utils.NotificationSystemUtils
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.setDebouncingClick
import com.raltevo.simple.widget.BubbleSeekBar
import kotlinx.coroutines.launch
import app.setting.listener.SettingClickListener
import app.inset.WindowInsetsApplier

class SettingActivity : BaseBindingActivity<ActivitySettingBinding>(R.layout.activity_setting) {
    // 获取SubMineViewModel实例
    val viewModel: SubMineViewModel by lazy {
        ViewModelProvider(this).get(SubMineViewModel::class.java)
    }
    /**
     * Shown only while the Huawei login runs; the Huawei error listener and afterLoginSuccess
     * dismiss it.
     */
    private val loadDialog:LoadDialog by lazy {
        LoadDialog(this, false)
    }
    /**
     * 是否自动订阅
     * 默认：false
     */
    private var isAutoSubscribed: Boolean = false
    /**
     * Wires each view once; state that can change while the screen is away is reloaded by the
     * repeatOnLifecycle blocks, which are cancelled when the activity leaves RESUMED and start
     * again on each resume.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        binding?.topLayout?.let { header ->
            ViewCompat.setOnApplyWindowInsetsListener(
                header,
                WindowInsetsApplier(header, 8)
            )
        }

        // 观察个性化推荐状态
        viewModel?.pushEnabled?.observe(this) {
            // Mirrors the LiveData onto the recommend icon; its first value comes from the
            // personal recommendation preference read below.
            binding?.ivRecommend?.isSelected = viewModel?.pushEnabled?.value!!
        }

        // 观察通知开关状态
        viewModel.unreadCount.observe(this) { newCount ->
            if (newCount == -1) return@observe
            // -1 is skipped above; 1 means on and any other value means off, so 0 deselects the
            // icon, stores false and turns the PayPush switch off.
            val isEnable = if (newCount == 1) true else false
            binding?.ivNotification?.isSelected = isEnable
            MsgNotifySp.instance.putBoolean2("key_is_notification_open", isEnable)
            PayPush.setNotificationSwitch(isEnable)

            // Only when the switch is turned on while the system blocks notifications does it open
            // the system settings page, so the permission can catch up with the toggle.
            if (newCount != 1) return@observe
            val isNotificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
            if (isNotificationsEnabled) return@observe
            NotificationSystemUtils.openNotificationSettings(this)
        }

        // 个性化推荐
        val isCanRecommend = PersonalRecremendSp.instance.getBoolean2("KEY_PERSONSL_RECREMEND", false)
        // Assigning the value triggers the observer above, which selects ivRecommend when the
        // stored flag is true; the default is false.
        viewModel?.pushEnabled?.value = isCanRecommend
        // Each SettingClickListener receives this activity and its own integer argument for the
        // row it handles.
        binding?.ivRecommend?.setOnClickListener(SettingClickListener(this, 4))
        // 音频自动播放
        binding?.ivAutoPlay?.setOnClickListener(SettingClickListener(this, 1))
        // 返回
        binding?.ivBack?.setDebouncingClick(500L) {
           finish()
        }
        binding?.logoutButton?.setOnClickListener(SettingClickListener(this, 3))
        // 登录或退出登录
        binding?.userLayout?.setDebouncingClick(500L) { v ->
            if (UserManager.isLogin()) {
                showLogoutDialog()
            } else {
                // A guest who is already VIP sees VipBindWarnDialog first, and one-key login
                // starts only from that dialog's callback.
                if (AppUserManager.isUserVip()) {
                    VipBindWarnDialog(v.context) {
                        oneKeyLogin()
                    }.show()
                } else {
                    // 一键登录
                    oneKeyLogin()
                }
            }
        }
        // 咨询 在线客服
        binding?.layoutOnlineCustomer?.setDebouncingClick(500L) {
            OnlineCustomerDialog(this, getString(R.string.ts_phone_number), getString(R.string.ts_online_custom_time)).show()
        }
        // 设置播放速度
        binding?.seekBarSpeed?.let { bubbleSeekBar ->
            bubbleSeekBar.onProgressChangedListener = object : BubbleSeekBar.OnProgressChangedListener {
                override fun onProgressChanged(progress: Int, progressFloat: Float) {
                    // Saves the slider's float under key_play_speed; the same key is read below,
                    // defaulting to 1.0, to restore the thumb position.
                    AudioControlSp.instance.getSharedPreferences().edit().putFloat("key_play_speed", progressFloat).apply()
                }

                override fun onStartTrackingTouch() = Unit
            }
        }
        // 进入二级设置
        binding?.ivSubSetting?.setDebouncingClick(500L) {
            ContextCompat.startActivity(it.context, Intent(it.context, SubSettingActivity::class.java), null)
        }
        // 进入消息中心
        binding?.ivMessage?.setDebouncingClick(500L) {
            val context = it.context
            val intent = Intent(context, MsgCentreActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK is needed when starting an activity from a non-Activity
            // context; a view on this screen normally carries the activity, so the flag is usually
            // not added.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            ContextCompat.startActivity(context, intent, null)
        }
        // 同步通知开关状态
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                val sp = MsgNotifySp.instance
                val key = "key_is_notification_open"
                // The stored flag defaults to true and is ANDed with the system permission, so a
                // stored true with blocked notifications becomes false; writing it back keeps the
                // preference, the icon and PayPush aligned after the user returns from system
                // settings.
                val value = sp.getBoolean2(key, true)
                val isEnable = NotificationManagerCompat.from(this@SettingActivity).areNotificationsEnabled()
                val isOpened = value && isEnable
                binding?.ivNotification?.isSelected = isOpened
                sp.putBoolean2(key, isOpened)
                PayPush.setNotificationSwitch(isOpened)
            }
        }

        // 初始化Switch状态
        binding?.layoutNotificationSwitch?.setOnClickListener(
            SettingClickListener(this, 0)
        )
        // 初始化播放速度
        val savedSpeed = AudioControlSp.instance.getSharedPreferences().getFloat("key_play_speed", 1.0F)
        binding?.seekBarSpeed?.configBuilder?.apply {
            // With sectionCount 6 over 0.5 to 2.0, each section spans 0.25, giving marks at 0.5,
            // 0.75, 1.0 and so on up to 2.0.
            minValue = 0.5F
            maxValue = 2.0F
            progress = savedSpeed
            floating = true
            showSectionText = true
            showThumbText = true
            seekBySection = true
            showSectionMark = true
            thumbColor = ContextCompat.getColor(this@SettingActivity, R.color.color_E9EAEC).also {
                sectionTextColor = it
            }
            trackColor = ContextCompat.getColor(this@SettingActivity, R.color.color_2782FF).also {
                thumbTextColor = it
                secondTrackColor = it
                bubbleColor = it
            }
            // This assignment replaces the track color given to secondTrackColor inside the also
            // block above, so the second track ends up white.
            secondTrackColor = ContextCompat.getColor(this@SettingActivity, R.color.color_white)
            sectionCount = 6
            touchToSeek = true
            animateEnabled = true
            applyTo()
            // 刷新用户信息
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // Called before the two update methods, which read the local user info and VIP
                    // state.
                    UserManager.fetchUserInfo()
                    updateLogoutButtonVisibility()
                    updateUserInfo()
                    // The result is kept in isAutoSubscribed for the renewal row's click check.
                    AppUserManager.renewalStatus {
                        this@SettingActivity.isAutoSubscribed = it
                    }
                }
            }
        }
        // 初始化自动播放状态
        val isAutoPlay = AudioControlSp.instance.getBoolean2("key_is_auto_play", false)
        binding?.ivAutoPlay?.isSelected = isAutoPlay
        // 推送中心未读数
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel?.pushUnreadNum {
                    binding?.tvUnreadCount?.apply {
                        // A count of 0 hides the badge; 42 shows "42"; 150 shows the max-count
                        // string instead of the number.
                        this.isVisible = it > 0
                        this.text = if (it > 99) getString(R.string.string_notice_count_max) else it.toString()
                    }
                }
            }
        }
        binding?.aboutItem?.setOnClickListener(SettingClickListener(this, 2))
        // 离线语言管理
        binding?.layoutOfflineLanguage?.setDebouncingClick(500L) {
            startActivity(Intent(this,OfflineLanguageManageActivity::class.java))
        }
        // 自动续订管理
        binding?.layoutRenewal?.setDebouncingClick(500L) {
            // Opens renewal management only for a VIP whose latest renewalStatus callback reported
            // true; until a callback arrives the flag is still false and the toast is shown.
            if(AppUserManager.isUserVip() && isAutoSubscribed){
                RenewalManagerActivity.launch(it.context)
            }else{
                ToastUtils.showToastRes(R.string.str_no_auto_sub_vip_info)
            }
        }
        // 投诉上报
        binding?.layoutComplaints?.setDebouncingClick(500L) {
            startActivity(Intent(this,ComplaintsReportActivity::class.java))
        }
    }


    override fun onDestroy() {
        // Sets PushManager.pushEnabled to true as the screen is destroyed, before the base class
        // teardown.
        PushManager.pushEnabled = true
        super.onDestroy()
    }


    /**
     * Fills the name, avatar and VIP line from UserManager's local user info; it is called on each
     * resume, after logout and after login.
     */
    fun updateUserInfo() {
        val localUserInfo = UserManager.getLocalUserInfo()
        // With no local user, the name and VIP lines fall back to guest text and the avatar is
        // left unchanged.
        if (null == localUserInfo){
            binding?.tvUserName?.text = getString(R.string.ts_visitor)
            binding?.tvVipInfo?.text = getString(R.string.ts_click_to_login)
            return
        }
        binding?.ivAvatar?.let {
            // A null or blank avatar loads the local person icon; Glide also shows that icon while
            // loading and on error.
            val avatar: Any = if (localUserInfo.avatar.isNullOrBlank()) R.drawable.icon_ts_person else localUserInfo.avatar
            Glide.with(it.context).load(avatar)
                .error(R.drawable.icon_ts_person as Any)
                .placeholder(R.drawable.icon_ts_person)
                .into(it)
        }
        // 登录用户名称
        if(UserManager.isLogin()){
            localUserInfo.nickName.takeIf { !it.isNullOrBlank() }?.let { nickName ->
                binding?.tvUserName?.text = localUserInfo.nickName
            } ?: kotlin.run {
                binding?.tvUserName?.text = getString(R.string.ts_no_nickname_str)
            }
        }else{
            localUserInfo.name.takeIf { !it.isNullOrBlank() }?.let { name ->
                val newName = if (name.length > 5) name.substring(0, 5) else name
                binding?.tvUserName?.text = "${getString(R.string.ts_visitor)}_$newName"
            } ?: kotlin.run {
                binding?.tvUserName?.text = getString(R.string.ts_visitor)
            }
        }

        if (localUserInfo.isVip) {
            if (localUserInfo.isForeverVip) {
                binding?.tvVipInfo?.text = getString(R.string.ts_vip_forever)
            } else {
                // The expiry timestamp is formatted by DateUtils and inserted into the finish-time
                // string.
                binding?.tvVipInfo?.text = DateUtils.formatDate(localUserInfo.vipExpireTimeTimestamp).run {
                    getString(R.string.ts_vip_finish_time_info, this)
                }
            }
        } else {
            if(UserManager.isLogin()){
                binding?.tvVipInfo?.text = getString(R.string.ts_update_vip_state)
            }else{
                binding?.tvVipInfo?.text = getString(R.string.ts_click_to_login)
            }
        }
    }

    /**
     * 更新退出登录按钮可见性
     */
    fun updateLogoutButtonVisibility() {
        // VIP users never see the logout button; everyone else does.
        if(AppUserManager.isUserVip()){
            binding?.logoutButton?.isVisible = false
        }else{
            binding?.logoutButton?.isVisible = true
        }
    }

    private fun showLogoutDialog() {
        val dialog = LogoutDialog(this, R.style.CustomDialog)
        dialog.confirmCallback = {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                ToastUtils.showToastRes(R.string.ts_net_error)
            } else {
                lifecycleScope.launch {
                    // runCatching turns a thrown exception into a failed result, and
                    // getOrDefault(false) sends that case to the failure toast.
                    val result = runCatching { AppUserManager.logout(false) }
                    if (result.getOrDefault(false)) {
                        UserManager.fetchUserInfo()
                        updateLogoutButtonVisibility()
                        updateUserInfo()
                    } else {
                        ToastUtils.showToastRes(R.string.ts_exit_login_failed)
                    }
                }
            }
        }
        dialog.show()
    }

    private fun oneKeyLogin() {
        // The bottom button on the login page is visible only when isHuawei() returns true.
        OneKeyLoginManager.setBottomBtnVisible(isHuawei())
        OneKeyLoginManager.startOneKeyLogin(this, OneKeyLoginCallback(this))
    }

    /**
     * Receives the one-key login events for this screen and keeps a reference to the activity so
     * its dialog and views can be updated when an SDK listener fires.
     */
    private class OneKeyLoginCallback(private val activity: SettingActivity) : SimpleLoginCallback() {

        override fun onAliError(aliCode: String, aliMsg: String) {
            PhoneLoginReportProvider.reportOneKeyLoginFailed(aliCode)
        }

        override fun onPreLoginError(code: String, reason: String, msg: String) {
            PhoneLoginReportProvider.reportLoginFailed("send_sms_failed", reason)
        }

        override fun onSmsCodeSent(type: String) {
            // Closes the phone login page, then starts the Alipay login through PaySdk.
            PhoneLoginHelper.closeLoginPage()
            // 支付宝登录
            PaySdk.loginAlipay(activity, object : LoginListener {
                override fun onStart() {
                }

                override fun onError(code: Int, messageInfo: String, message: String) {
                    // An error message equal to H3017 gets the bind-failure toast; any other error
                    // gets the general login-failure toast.
                    if ("H3017" == message) {
                        Toast.makeText(activity, com.base.subscribe.R.string.str_bind_fail, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(activity, com.base.subscribe.R.string.str_login_fail, Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onSuccess(user: User?) {
                    // Stores the returned user, then calls getUserInfoWithEventBus, whose callback
                    // refreshes this screen through afterLoginSuccess.
                    UserManager.updateUserInfo(user) {
                        ToastUtils.showToastRes(R.string.ts_login_suc)
                        AppUserManager.getUserInfoWithEventBus {
                            afterLoginSuccess(activity)
                        }
                    }
                }
            })
        }

        override fun onPageSwitch(type: String) {
            PhoneLoginReportProvider.reportLoginShow()
        }

        override fun onStartAuth(type: String) {
            if ("one_key_login" == type) {
                PhoneLoginReportProvider.reportOneKeyLoginFailed("user_cancel")
            } else {
                PhoneLoginReportProvider.reportLoginFailed(
                    "send_sms_failed",
                    "user_cancel"
                )
            }
        }

        override fun onTokenGot(type: String) {
            PhoneLoginHelper.closeLoginPage()
            // The dialog is shown only if it is not already showing, so repeated events do not
            // show it twice.
            activity.loadDialog.apply {
                if (!isShowing) show()
            }
            // 华为登录
            PaySdk.loginHuawei(activity, object : LoginListener{
                override fun onStart() {
                }

                override fun onError(code: Int, messageInfo: String, message: String) {
                    activity.loadDialog.dismiss()
                    ToastUtils.showToastRes(R.string.ts_login_fail)
                }

                override fun onSuccess(user: User?) {
                    // On this path PaySdk.onLoginSuccess runs before the user is stored and the
                    // screen is refreshed.
                    PaySdk.onLoginSuccess()
                    UserManager.updateUserInfo(user) {
                        ToastUtils.showToastRes(R.string.ts_login_suc)
                        AppUserManager.getUserInfoWithEventBus {
                            afterLoginSuccess(activity)
                        }
                    }
                }
            })
        }

        override fun onError(type: String) {
            // After the base handling it refreshes the user and the screen, then reports a success
            // event, one-key or general depending on type.
            super.onError(type)
            AppUserManager.getUserInfoWithEventBus {
                afterLoginSuccess(activity)
            }
            if ("one_key_login" == type) {
                PhoneLoginReportProvider.reportOneKeyLoginSuccess()
            } else {
                PhoneLoginReportProvider.reportLoginSuccess()
            }
        }

        override fun onLoginSuccess(type: String, code: String, reason: String, msg: String) {
            // A reason of H3017 shows the bind-failure toast; the non-one-key branch below skips
            // the generic failure toast in that case, so only one toast appears.
            if ("H3017" == reason) {
                ToastUtils.showToastRes(R.string.aissfyg_app_str_bind_fail)
            }
            if ("one_key_login" == type) {
                PhoneLoginReportProvider.reportOneKeyLoginFailed(reason)
            } else {
                if ("H3017" != reason) {
                    ToastUtils.showToastRes(R.string.ts_login_fail)
                }
                PhoneLoginReportProvider.reportLoginFailed(
                    "auth_sms_failed",
                    reason
                )
            }
        }

        override fun onLoginPageShown() {
        }

        override fun onLoginCancel() {
            // Reports the one-key login show event.
            PhoneLoginReportProvider.reportOneKeyLoginShow()
        }

        override fun onBack() {
        }
    }

    companion object {
        @JvmStatic
        fun afterLoginSuccess(activity: SettingActivity) {
            activity.loadDialog.dismiss()
            activity.updateLogoutButtonVisibility()
            activity.updateUserInfo()
            AppUserManager.renewalStatus {
                activity.isAutoSubscribed = it
            }
        }
    }
}
