/*
 * Holds process-wide login state and the one-key login UI settings in a singleton, and can start
 * an early load of the one-key login page when the stored environment-check result allows it.
 * accelerate reads isLogined, preGetState and tokenJson, which other code must set first;
 * authHelper must also be assigned, or no load starts. preGetState goes from 0 to statePreGetting
 * when a load starts, then to statePreGot on success or back to 0 on failure. While a load runs or
 * has succeeded, further accelerate calls return early.
 */
package com.callaren.phonelogin

import android.text.TextUtils
import com.callaren.phonelogin.data.OneKeyLoginUIParam
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import phone.login.EnvCheckListener
import phone.login.LoginLogger
import phone.login.OneKeyLoginPage
import phone.login.OneKeyUiBean
import phone.login.StringResources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object PhoneLoginConfig {

    var isInitialized = false
    var authHelper: PhoneNumberAuthHelper? = null
    var accelerateOneKeyLogin: OneKeyLoginPage? = null
    /**
     * Starts true, so accelerate returns early unless this is set false or force is passed.
     */
    var isLogined = true
    var loginLogger: EnvCheckListener? = null
    /**
     * 0 means idle and allows a new load; the two constants below mark a running or finished one.
     */
    var preGetState = 0
    const val statePreGetting = 1
    const val statePreGot = 2
    /**
     * Holds the environment-check TokenRet JSON; while it is empty, accelerate returns early.
     */
    var tokenJson = ""


    var phoneNumber: String? = null
    var uiParam: OneKeyLoginUIParam = OneKeyLoginUIParam(-1)

    /**
     * Built once when the object is initialised, on first use of any non-const member, so
     * PhoneLoginHelper.application and its resources must be ready by then.
     */
    val loginUiConfig = run {
        val oneKeyUiBean = OneKeyUiBean()
        oneKeyUiBean.privacyProtocolName = StringResources.getString(R.string.str_pl_privacy_policy)
        oneKeyUiBean.userProtocolName = StringResources.getString(R.string.str_pl_str_protocol)

        // 登录按钮。
        oneKeyUiBean.loginBtnText = StringResources.getString(R.string.str_pl_phone_one_key_login)
        oneKeyUiBean.loginBtnTextColor = "#FFFFFF"
        oneKeyUiBean.loginBtnColorBackgroundFilePath = "shape_one_key_login_btn_normal"
        oneKeyUiBean.secondDialogBtnDoneText = StringResources.getString(R.string.str_pl_one_key_login_agree)
        oneKeyUiBean.secondDialogBtnDoneTextColor = "#FFFFFF"
        oneKeyUiBean.secondDialogBtnDoneBackgroundFilePath = "shape_second_dialog_done_btn"
        oneKeyUiBean.secondDialogBtnCancelText = StringResources.getString(R.string.str_pl_one_key_login_cancel)
        oneKeyUiBean.secondDialogBtnCancelBackground =
            PhoneLoginHelper.application.resources.getDrawable(R.drawable.pl_shape_second_dialog_cancel_bg)
        oneKeyUiBean.secondDialogBtnCancelTextColor = "#999999"

        oneKeyUiBean.secondDialogContentColor = "#000000"
        oneKeyUiBean.secondDialogTitleColor = "#000000"
        oneKeyUiBean.selectedIconPath = "ic_one_key_login_selected"
        oneKeyUiBean.unselectedIconPath = "ic_one_key_login_unselect"
        oneKeyUiBean.secondDialogTitleText = StringResources.getString(R.string.str_pl_verify_dialog_title)
        oneKeyUiBean.phoneNumberColor = "#303233"
        oneKeyUiBean.phoneAuthColor = "#808080"

        oneKeyUiBean.smsLoginContentText = StringResources.getString(R.string.str_pl_code_login_title)
        oneKeyUiBean.smsLoginContentColor = "#808080"
        oneKeyUiBean.smsIcon =
            PhoneLoginHelper.application.resources.getDrawable(R.drawable.ic_pl_sms_login)

        oneKeyUiBean.protocolColor = "#2782FF"
        oneKeyUiBean.protocolContentColor = "#808080"

        oneKeyUiBean
    }

    /**
     * force bypasses only the isLogined check. For example, with isLogined true, force true,
     * preGetState 0 and tokenJson code 600024, a load still starts.
     */
    fun accelerate(force: Boolean) {
        try {
            if (isLogined && !force) {
                LoginLogger.log("PhoneLoginHelper", "accelerateOneKeyLogin isLogined")
                return
            }
            if (preGetState == statePreGetting || preGetState == statePreGot) {
                LoginLogger.log("PhoneLoginHelper", "accelerateOneKeyLogin mHasPreGotNum = $preGetState")
                return
            }
            if (TextUtils.isEmpty(tokenJson)) {
                LoginLogger.log("PhoneLoginHelper", "accelerateOneKeyLogin mTokenJson = null")
                return
            }

            // 600024: the environment check reported that one-key login is supported
            val tokenRet = TokenRet.fromJson(tokenJson)
            // Any other code leaves preGetState at 0, so a later call can try again once tokenJson
            // changes.
            if ("600024" == tokenRet.code) {
                preGetState = statePreGetting

                // The state is set before the launch, so a second call made before the load
                // finishes returns at the check above.
                MainScope().launch(Dispatchers.IO) {
                    authHelper?.accelerateLoginPage(5000, object : PreLoginResultListener {
                        override fun onTokenSuccess(vendor: String?) {
                            preGetState = statePreGot
                        }

                        override fun onTokenFailed(vendor: String?, ret: String?) {
                            // A failure resets the state to idle so that a later accelerate can
                            // retry.
                            preGetState = 0
                        }
                    })
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
