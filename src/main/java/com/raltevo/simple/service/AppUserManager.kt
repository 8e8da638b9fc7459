/*
 * Sits between UserManager and PaySdk to handle login, logout, VIP checks, renewal status and the
 * one-key login page's callbacks. doLogin opens the one-key page with an
 * AppUserManagerLoginCallback. That callback's Huawei and Alipay handlers sign in through PaySdk,
 * store the user with UserManager.updateUserInfo and then post a VipCheckTask through UiRunner.
 * getUserInfoWithEventBus fetches the user, then posts MsgEvent codes on EventBus and shows a
 * toast.
 */
package com.raltevo.simple.service

import android.app.Activity
import com.base.subscribe.UserManager
import com.base.subscribe.bean.UserInfo
import com.callaren.phonelogin.PhoneLoginHelper
import com.zenletia.ycfy.R
import com.tools.pay.LoginListener
import com.tools.pay.PaySdk
import com.tools.pay.entity.User
import com.tools.pay.platform.loginHuawei
import com.raltevo.simple.common.utils.globalScope
import com.raltevo.simple.common.utils.isHuaweiDevice
import com.raltevo.simple.domain.model.event.MsgEvent
import com.raltevo.simple.presentation.ui.user.onekey.OneKeyLoginManager
import com.raltevo.simple.presentation.ui.user.onekey.SimpleLoginCallback
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.UiRunner
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import app.vip.VipCheckTask

object AppUserManager {

    /**
     * Lets Java callers reach the object through a static field.
     */
    @JvmField
    val instance = this

    val isUserVip: Boolean
        /**
         * The getter needs another JVM name because its default name, isUserVip, would clash with
         * the isUserVip() function below.
         */
        @JvmName("isUserVipValue") get() = isUserVip()

    /**
     * Another name for isUserVip.
     */
    @JvmStatic
    fun isVip(): Boolean = isUserVip()

    /**
     * Another name for doLogin.
     */
    @JvmStatic
    fun toLogin(activity: Activity) = doLogin(activity)

    @JvmStatic
    fun isUserVip(): Boolean {
        // A locally cached user whose isVip flag is true answers at once; otherwise the result
        // comes from UserManager.isVip().
        val userInfo = UserManager.getLocalUserInfo()
        if (userInfo != null) {
            if (userInfo.isVip) return true
        }
        return UserManager.isVip()
    }

    suspend fun logout(
        clearPay: Boolean
    ): Boolean {
        val result = UserManager.logout()
        // PaySdk state is cleared only when the logout succeeded and clearPay is true.
        if (result && clearPay){
            PaySdk.clearAll()
        }
        return result
    }

    @JvmStatic
    fun renewalStatus(onRes : (Boolean) -> Unit) {
        // The empty handler swallows any failure. onRes runs on the main thread and is not called
        // at all when no user is logged in.
        globalScope.launch(CoroutineExceptionHandler { _, _ -> } + Dispatchers.Main) {
            if (UserManager.isLogin()) {
                onRes(PaySdk.isOnSubscribe())
            }
        }
    }


    @JvmStatic
    fun doLogin(
        activity: Activity
    ) {
        // Both callbacks are null here, so the login callback's success and cancel hooks do
        // nothing on this path.
        val successCallback: ((Boolean) -> Unit)? = null
        val cancelCallback: ((String) -> Unit)? = null
        // The page's bottom button shows only on Huawei devices.
        OneKeyLoginManager.setBottomBtnVisible(isHuaweiDevice())

        OneKeyLoginManager.startOneKeyLogin(activity, AppUserManagerLoginCallback(activity, successCallback, cancelCallback))

    }

    @JvmStatic
    fun getUserInfoWithEventBus(callback: ((UserInfo) -> Unit)?) {
        UserManager.fetchUserInfo { userInfo ->
            userInfo ?: return@fetchUserInfo
            // VIP users trigger events 1 and 6, and all other users trigger event 5. A null user
            // ends the fetch with no events, toast or callback.
            if (userInfo.isVip) {
                EventBus.getDefault().post(MsgEvent(1))
                EventBus.getDefault().post(MsgEvent(6))
                ToastUtils.showToastRes(R.string.ts_already_vip)
            } else {
                EventBus.getDefault().post(MsgEvent(5))
                ToastUtils.showToastRes(R.string.ts_login_suc)
            }
            callback?.invoke(userInfo)
        }
    }

}

/**
 * The login page's callbacks: Huawei and Alipay sign-in, and the result toasts. successCallback
 * gets whether the signed-in user is VIP; cancelCallback the type of a started third-party sign-in.
 */
class AppUserManagerLoginCallback(
    private val activity: Activity,
    private val successCallback: ((Boolean) -> Unit)?,
    private val cancelCallback: ((String) -> Unit)?
) : SimpleLoginCallback() {


    override fun onLoginHuaweiLogin(type: String) {
        // The one-key page is closed before the Huawei sign-in starts. The Alipay handler below
        // does the same.
        PhoneLoginHelper.closeLoginPage()
        PaySdk.loginHuawei(activity, object : LoginListener {

            override fun onStart() {
            }

            override fun onSuccess(user: User) {
                // Only the Huawei path calls PaySdk.onLoginSuccess before it stores the user.
                PaySdk.onLoginSuccess()
                UserManager.updateUserInfo(user) { userInfo ->
                    ToastUtils.showToastRes(R.string.ts_login_suc)
                    // The toast shows and the VIP check is posted only after UserManager has
                    // stored the user.
                    UiRunner.post(VipCheckTask(successCallback, user, 1))
                }
            }

            override fun onError(code: Int, messageInfo: String, message: String) {
                ToastUtils.showToastRes(R.string.ts_login_fail)
            }
        })
    }

    override fun onStartAuth(type: String) {
        // This passes the type of a third-party sign-in that has just started.
        cancelCallback?.invoke(type)
    }

    override fun onLoginAliPayLogin(type: String) {
        PhoneLoginHelper.closeLoginPage()
        PaySdk.loginAlipay(activity, object : LoginListener {
            override fun onStart() {
            }

            override fun onSuccess(user: User) {
                UserManager.updateUserInfo(user) { userInfo ->
                    ToastUtils.showToastRes(R.string.ts_login_suc)
                    UiRunner.post(VipCheckTask(successCallback, user, 0))
                }
            }

            override fun onError(
                code: Int, messageInfo: String, message: String
            ) {
                ToastUtils.showToastRes(R.string.ts_login_fail)
            }
        })
    }

    override fun onLoginSuccess(type: String) {
        super.onLoginSuccess(type)
        ToastUtils.showToastRes(R.string.ts_login_suc)
        // The user is queried on the IO dispatcher, so successCallback runs off the main thread. A
        // null user skips the callback.
        GlobalScope.launch(Dispatchers.IO) {
            UserManager.queryUser()?.let { user ->
                successCallback?.invoke(user.isVip)
            }
        }
    }

    override fun onLoginFail(
        type: String, code: String, reason: String, msg: String
    ) {
        super.onLoginFail(type, code, reason, msg)
        // A one-key failure gets its own toast and skips the code mapping below.
        if (type == "one_key_login") {
            ToastUtils.showToastRes(R.string.aissfyg_login_onekey_login_fail)
            return
        }
        // For example, code "401" with reason "H4002" gives "401_H4002", which selects the
        // verification-error string. Pairs that match no case get the generic failure toast.
        val errorCode = "${code}_$reason"
        val toastStr = when (errorCode) {
            "401_H4002" -> R.string.aissfyg_str_verify_check_err
            "-1_net_err" -> R.string.ts_main_net_error
            "300_H3017" -> R.string.aissfyg_app_str_bind_fail
            else -> R.string.ts_login_fail
        }
        ToastUtils.showToastRes(toastStr)
    }
}
