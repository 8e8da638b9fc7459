/*
 * Shows the signed-in user's avatar, name and VIP status, and starts login flows that refresh that
 * display when they succeed. onCreate reads the report source and onCreateView inflates
 * viewBinding. onViewCreated then sends the show reports, wires the click listeners and sets
 * tvVipManager from the renewal status. Each onResume fetches user info and passes it to
 * updateUserInfoView, which fills the views. OneKeyLoginAction runs the login page, and each of
 * its success paths fetches user info again and calls the same updater.
 */
package com.raltevo.simple.module.newmultiple

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.a_2
import androidx.fragment.app.Fragment
import com.base.subscribe.UserManager
import com.base.subscribe.bean.UserInfo
import com.bumptech.glide.Glide
import com.`milavia`.report.sdk.FunReportSdk
import com.callaren.phonelogin.PhoneLoginHelper
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.FragmentSubFeatureBinding
import com.tools.pay.LoginListener
import com.tools.pay.PaySdk
import com.tools.pay.entity.User
import com.tools.pay.platform.loginHuawei
import com.raltevo.simple.MyApplication
import com.raltevo.simple.common.utils.isHuaweiAvailable
import com.raltevo.simple.dialog.LoadDialog
import com.raltevo.simple.presentation.ui.user.onekey.OneKeyLoginManager
import com.raltevo.simple.presentation.ui.user.onekey.SimpleLoginCallback
import com.raltevo.simple.report.BaseReportProvider
import com.raltevo.simple.report.PhoneLoginReportProvider
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.utils.DateUtils
import com.raltevo.simple.utils.ToastUtils

/**
 * VIP订阅功能页面
 */
class SubFeatureFragment : Fragment() {

    /**
     * Stays empty when the fragment has no arguments, and becomes "vip_user_info" when arguments
     * exist but have no "source" key; onCreate sets it before onViewCreated sends it with the show
     * report.
     */
    private var source: String = ""

    /**
     * Lazy, so requireContext runs at first use, which happens only on the onLoginHuaweiLogin
     * path; the fragment must still be attached then or requireContext throws.
     */
    private val loadDialog by lazy { LoadDialog(requireContext(), false) }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * 处理用户信息更新视图
         * */
        private fun SubFeatureFragment.updateUserInfoView(info: UserInfo?) {
            // The user info can come back after the page has been left; the texts need a context.
            if (context == null) return
            // A null info skips this block and falls to the run block below, which shows the
            // visitor name and the not-VIP text and hides tvVipManager.
            info?.apply {
                context?.let { ctx ->
                    Glide.with(ctx).load(avatar)
                        .placeholder(R.drawable.ic_default_avatar)
                        .fallback(R.drawable.ic_default_avatar)
                        .into(viewBinding.userAvatar)
                }

                // When logged in, the nickname is shown, or a placeholder if it is blank;
                // otherwise name is cut to five characters, so "abcdefgh" shows the visitor text
                // plus "_abcde", while "abc" is kept whole.
                if (UserManager.isLogin()) {
                    if (nickName.isNullOrBlank()) {
                        viewBinding.userName.text = getString(R.string.ts_no_nickname_str)
                    } else {
                        viewBinding.userName.text = nickName
                    }
                } else if (!name.isNullOrBlank()) {
                    val n = name
                    val un = (if (n.length > 5) n.substring(0, 5) else n)
                    viewBinding.userName.text = getString(R.string.ts_visitor) + "_" + un
                } else {
                    viewBinding.userName.text = getString(R.string.ts_visitor)
                }


                // VIP state comes from AppUserManager, not from info; an expiry of -1 shows the
                // forever text, a positive value shows the formatted date, and 0 or any other
                // negative value leaves the old text in place.
                if (AppUserManager.isUserVip()) {
                    if (vipExpireTimeTimestamp == -1L) {
                        viewBinding.tvVipExpired.text = getString(R.string.ts_vip_forever)
                    } else if (vipExpireTimeTimestamp > 0) {
                        viewBinding.tvVipExpired.text = getString(
                            R.string.string_vip_expired, DateUtils.formatDate(vipExpireTimeTimestamp)
                        )
                    }
                    viewBinding.ivVipBadge.visibility = View.VISIBLE
                } else {
                    viewBinding.ivVipBadge.visibility = View.GONE
                    viewBinding.tvVipExpired.text = getString(R.string.string_not_yet_vip)
                }

                // Set again on every refresh with tag 0, beside tags 1 and 2 used for the back and
                // user-info listeners in onViewCreated.
                viewBinding.tvVipManager.setOnClickListener(SubFeatureClickListener(this@updateUserInfoView, 0))

            } ?: run {
                viewBinding.userName.text = getString(R.string.ts_visitor)
                viewBinding.tvVipExpired.text = getString(R.string.string_not_yet_vip)
                viewBinding.tvVipManager.visibility = View.GONE
            }
        }
    }

    /**
     * Assigned in onCreateView; onViewCreated, onResume and the login callbacks read it, and
     * reading it before that assignment throws.
     */
    private lateinit var viewBinding: FragmentSubFeatureBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments this block is skipped and source keeps its empty default.
        arguments?.let { b ->
            source = b.getString("source") ?: "vip_user_info"
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentSubFeatureBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    /**
     * The view is rebuilt from freshly fetched user info every time the fragment resumes, not only
     * when it is first shown.
     */
    override fun onResume() {
        super.onResume()
        UserManager.fetchUserInfo { info ->
            updateUserInfoView(info)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sent once per view creation, with the source read in onCreate.
        FunReportSdk.a("pay_show")
        BaseReportProvider.reportEventWithBundle(MyApplication.getInstance(), "pay_show_umeng", Bundle().apply {
            putString("page", "multiple_product_page")
            putString("source", source)
        })

        ViewCompat.setOnApplyWindowInsetsListener(
            viewBinding.viewStatus, a_2(14, viewBinding.viewStatus)
        )

        viewBinding.back.setOnClickListener(SubFeatureClickListener(this, 1))
        viewBinding.userInfoArea.setOnClickListener(SubFeatureClickListener(this, 2))

        // tvVipManager is visible only when the user is VIP and the callback reports ok; if either
        // is false it is hidden.
        AppUserManager.renewalStatus { ok ->
            viewBinding.tvVipManager.visibility = if (AppUserManager.isUserVip() && ok) View.VISIBLE else View.GONE
        }
    }

    /**
     * Being a () -> Unit, an instance can be passed wherever a no-argument action is expected; it
     * holds the fragment so login results can update its views.
     */
    internal class OneKeyLoginAction(private val fragment: SubFeatureFragment) : () -> Unit {

        override fun invoke() {
            // If the fragment has no activity, nothing starts.
            val activity = fragment.activity ?: return
            // Set before startOneKeyLogin so the login page opens with this button state.
            OneKeyLoginManager.setBottomBtnVisible(isHuaweiAvailable())
            OneKeyLoginManager.startOneKeyLogin(activity, object : SimpleLoginCallback() {
                override fun onStartAuth(type: String) {
                    if (type == "one_key_login") {
                        PhoneLoginReportProvider.reportOneKeyLoginFailed("user_cancel")
                    } else {
                        PhoneLoginReportProvider.reportLoginFailed("send_sms_failed", "user_cancel")
                    }
                }

                override fun onAliError(aliCode: String, aliMsg: String) {
                    PhoneLoginReportProvider.reportOneKeyLoginFailed(aliCode)
                }

                override fun onLoginCancel() {
                    PhoneLoginReportProvider.reportOneKeyLoginShow()
                }

                override fun onPreLoginError(code: String, reason: String, msg: String) {
                    PhoneLoginReportProvider.reportLoginFailed("send_sms_failed", reason)
                }

                // Fetches user info again and updates the fragment's views, then reports success
                // by login type.
                override fun onLoginSuccess(type: String) {
                    super.onLoginSuccess(type)
                    AppUserManager.getUserInfoWithEventBus { info -> fragment.updateUserInfoView(info) }

                    if (type == "one_key_login") {
                        PhoneLoginReportProvider.reportOneKeyLoginSuccess()
                    } else {
                        PhoneLoginReportProvider.reportLoginSuccess()
                    }
                }

                // Closes the phone login page first and shows the load dialog only if it is not
                // already showing; both outcomes below dismiss it.
                override fun onLoginHuaweiLogin(type: String) {
                    PhoneLoginHelper.closeLoginPage()
                    if (!fragment.loadDialog.isShowing) {
                        fragment.loadDialog.show()
                    }
                    PaySdk.loginHuawei(activity, object : LoginListener {
                        override fun onStart() {}
                        override fun onSuccess(user: User) {
                            fragment.loadDialog.dismiss()
                            // The toast and the refetch run only in updateUserInfo's callback, so
                            // they follow the user update.
                            PaySdk.onLoginSuccess()
                            UserManager.updateUserInfo(user) {
                                ToastUtils.showToastRes(R.string.ts_login_suc)
                                AppUserManager.getUserInfoWithEventBus { info -> fragment.updateUserInfoView(info) }
                            }
                        }
                        override fun onError(code: Int, messageInfo: String, message: String) {
                            fragment.loadDialog.dismiss()
                            ToastUtils.showToastRes(R.string.ts_login_fail)
                        }
                    })
                }

                override fun onPageSwitch(type: String) {
                    PhoneLoginReportProvider.reportLoginShow()
                }

                // Reason "H3017" shows the bind-fail toast for every type. For types other than
                // one_key_login, the generic fail toast is skipped in that case, so only one toast
                // shows; one_key_login never shows the generic toast.
                override fun onLoginFail(type: String, code: String, reason: String, msg: String) {
                    if (reason == "H3017") {
                        ToastUtils.showToastRes(R.string.aissfyg_app_str_bind_fail)
                    }

                    if (type == "one_key_login") {
                        PhoneLoginReportProvider.reportOneKeyLoginFailed(reason)
                    } else {
                        if (reason != "H3017") {
                            ToastUtils.showToastRes(R.string.ts_login_fail)
                        }
                        PhoneLoginReportProvider.reportLoginFailed("auth_sms_failed", reason)
                    }
                }

                // Follows the same order as the onLoginHuaweiLogin path, but shows no load dialog
                // and does not call PaySdk.onLoginSuccess.
                override fun onLoginAliPayLogin(type: String) {
                    PhoneLoginHelper.closeLoginPage()
                    PaySdk.loginAlipay(activity, object : LoginListener {
                        override fun onStart() {}
                        override fun onSuccess(user: User) {
                            UserManager.updateUserInfo(user) {
                                ToastUtils.showToastRes(R.string.ts_login_suc)
                                AppUserManager.getUserInfoWithEventBus { info -> fragment.updateUserInfoView(info) }
                            }
                        }

                        override fun onError(code: Int, messageInfo: String, message: String) {
                            // Here the check is on message, and the toasts use the subscribe
                            // module's strings through Toast rather than ToastUtils.
                            val bindFail = (message == "H3017")
                            if (bindFail) {
                                Toast.makeText(activity, com.base.subscribe.R.string.str_bind_fail, Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(activity, com.base.subscribe.R.string.str_login_fail, Toast.LENGTH_SHORT).show()
                            }
                        }
                    })
                }

                override fun onLoginPageShown() {}
                override fun onBack() {}
            })
        }
    }
}
