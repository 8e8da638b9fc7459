/*
 * Shows the Alipay login screen and starts the login. onCreate inflates the layout, checks that
 * every required child view exists and wraps them in ActivityLoginBinding. It then reads the logo,
 * app name, link URLs, colors and agree-button drawable from the style in
 * SubInitManager.subConfig.themeRes into fields, and initView applies them and wires the clicks.
 * Tapping the login area calls login() straight away when the protocol checkbox is checked;
 * otherwise it shows LoginAlterDialog with AliLoginCheckAndLogin as its listener. login() hands
 * off to PaySdk.loginAlipay: success goes to UserManager.updateUserInfo with a
 * LoginSuccessHandler, and failure shows a toast.
 */
package com.base.subscribe.module.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings
import app.sub.ActivityLoginBinding
import app.sub.AliLoginCheckAndLogin
import app.sub.BackPressCallback
import app.sub.SubLogger
import app.sub.LoginSuccessHandler
import app.sub.PrivacyClick
import app.sub.ProtocolSpan
import app.sub.WindowStyler
import com.base.subscribe.R
import com.base.subscribe.SubInitManager
import com.base.subscribe.UserManager
import com.base.subscribe.module.web.WebClientActivity
import com.tools.pay.LoginListener
import com.tools.pay.PaySdk
import com.tools.pay.entity.User

class ALiLoginActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before initView runs; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: ActivityLoginBinding

    /**
     * These fields hold their initial defaults until onCreate overwrites them from the theme
     * style, and initView reads them, so they must be filled first.
     */
    private var logo: Drawable? = null
    private var appName = ""
    private var subLinkSpanColor = DEFAULT_LINK_SPAN_COLOR
    private var protocolTextColor = DEFAULT_PROTOCOL_COLOR
    /**
     * The URLs opened by clickPrivacy and clickProtocol; they stay empty strings when the style
     * lacks the attribute.
     */
    private var userPrivacy = ""
    private var userProtocol = ""
    private var agreeButton: Drawable? = null

    companion object {

        const val TAG = "ALiLoginActivity"

        /**
         * 默认协议文字颜色
         */
        private const val DEFAULT_PROTOCOL_COLOR = -8355712

        /**
         * Fallback for subLinkSpanColor, which colors both links in the bottom protocol text.
         */
        private const val DEFAULT_LINK_SPAN_COLOR = -10066330

        /**
         * 用户信息 key
         */
        const val EXTRA_USER_INFO = "user_info"

        /**
         * 跳转到登录界面
         *
         * @param context 上下文
         */
        fun launch(context: Context?) {
            // A null context makes this a silent no-op.
            context ?: return
            val intent = Intent(context, ALiLoginActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * 支付宝授权登录
         *
         * @param activity activity 对象
         * @param requestCode 请求码
         */
        @JvmStatic
        fun launchForResult(activity: Activity, requestCode: Int) {
            // Needs an Activity rather than any Context because the screen is started for a result
            // under requestCode.
            val intent = Intent(activity, ALiLoginActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowStyler.style(window)
        // 初始化 ViewBinding
        val root = layoutInflater.inflate(R.layout.activity_ali_login, null, false)
        // 查找必需的子视图, 缺失时抛出异常
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(id))

        val appNameView = findRequired<AppCompatTextView>(R.id.app_name)
        val back = findRequired<AppCompatImageView>(R.id.back)
        val cbProtocol = findRequired<AppCompatCheckBox>(R.id.cb_protocol)
        val flAliLogin = findRequired<FrameLayout>(R.id.fl_ali_login)
        val ivAppLaunch = findRequired<AppCompatImageView>(R.id.iv_app_launch)
        // These two views are only checked for presence; they are not passed to the binding.
        findRequired<LinearLayout>(R.id.protocol_area)
        findRequired<ConstraintLayout>(R.id.toolbar)
        val tvLoginBottomInfo = findRequired<AppCompatTextView>(R.id.tv_login_bottom_info)
        val viewStatus = findRequired<View>(R.id.view_status)
        // The arguments must follow the binding constructor's order of views.
        viewBinding = ActivityLoginBinding(root as ConstraintLayout, appNameView, back, cbProtocol,
            flAliLogin, ivAppLaunch, tvLoginBottomInfo, viewStatus)
        setContentView(viewBinding.root)

        // 解析资源
        val attributes =
            theme.obtainStyledAttributes(SubInitManager.subConfig.themeRes,
                R.styleable.SubscribeTheme)
        val logo = attributes.getDrawable(R.styleable.SubscribeTheme_loginLogo)
        val privacy = attributes.getString(R.styleable.SubscribeTheme_userPrivacyUrl)
        val protocol = attributes.getString(R.styleable.SubscribeTheme_userProtocolUrl)
        this.logo = logo
        this.appName = attributes.getString(R.styleable.SubscribeTheme_appName).orEmpty()
        this.userPrivacy = privacy.orEmpty()
        this.userProtocol = protocol.orEmpty()
        // Falls back to the bundled selector drawable when the style sets no agree button.
        this.agreeButton =
            attributes.getDrawable(R.styleable.SubscribeTheme_loginAgreeButton) ?: getDrawable(
                R.drawable.ic_protocol_selector)
        this.subLinkSpanColor = attributes.getColor(R.styleable.SubscribeTheme_subLinkSpanColor,
            DEFAULT_LINK_SPAN_COLOR)
        this.protocolTextColor = attributes.getColor(R.styleable.SubscribeTheme_subProtocolTextColor,
            DEFAULT_PROTOCOL_COLOR)
        // Recycled only after every read, because a recycled TypedArray must not be read again.
        attributes.recycle()
        initView()
        addBackListener()
    }


    private fun addBackListener() {
        // Tied to this activity's lifecycle, so the callback stops receiving events once the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this))
    }

    /**
     * 状态栏占位视图的高度设为状态栏高度
     */
    private fun initStatus() {
        val statusView = viewBinding.viewStatus
        // Runs on each insets dispatch, resizing the placeholder to the current top inset;
        // returning insets unchanged leaves them for other views.
        ViewCompat.setOnApplyWindowInsetsListener(statusView) { _, insets ->
            val params = statusView.layoutParams as ViewGroup.MarginLayoutParams
            params.height = insets.systemWindowInsetTop
            statusView.layoutParams = params
            insets
        }
    }

    /**
     * 构建协议说明, 并响应点击事件及其样式
     */
    private fun parseBottomStr() {
        // Each title is wrapped in 《》, so a four-character title gives a seven-character span
        // starting where indexOf finds it.
        val privacyPolicy = "《${getString(R.string.str_privacy_policy)}》"
        val userProtocol = "《${getString(R.string.str_user_protocol)}》"
        val content = getString(R.string.str_login_protocol, privacyPolicy, userProtocol)
        val spannableString = SpannableString(content)

        // indexOf returns the first match; if the formatted text lacked a title it would return -1
        // and setSpan would throw.
        val privacyPolicyStartIndex = content.indexOf(privacyPolicy, 0)
        val userProtocolStartIndex = content.indexOf(userProtocol, 0)

        val p = PrivacyClick(this, subLinkSpanColor)
        val u = ProtocolSpan(this, subLinkSpanColor)
        spannableString.setSpan(p,
            privacyPolicyStartIndex,
            privacyPolicyStartIndex + privacyPolicy.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(u,
            userProtocolStartIndex,
            userProtocolStartIndex + userProtocol.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // A transparent highlight stops the pressed link from being tinted.
        viewBinding.tvLoginBottomInfo.highlightColor = ContextCompat.getColor(this, R.color.transparent)
        viewBinding.tvLoginBottomInfo.text = spannableString
        // LinkMovementMethod routes taps on the text to the spans set above.
        viewBinding.tvLoginBottomInfo.movementMethod = LinkMovementMethod.getInstance()
    }


    /**
     * 点击跳转用户隐私政策详情
     */
    fun clickPrivacy() {
        // Opens the privacy URL read from the theme, titled with the privacy policy string.
        WebClientActivity.launch(this, userPrivacy, getString(R.string.str_privacy_policy))
    }

    /**
     * 点击用户协议
     */
    fun clickProtocol() {
        WebClientActivity.launch(this, userProtocol, getString(R.string.str_user_protocol))
    }

    fun initView() {
        initStatus()
        viewBinding.appName.text = appName

        // When no drawable is available, the layout's own checkbox background is kept.
        if (agreeButton != null) {
            viewBinding.cbProtocol.background = agreeButton
        }
        parseBottomStr()
        // Without a themed logo, the image set in the layout stays.
        if (logo != null) {
            viewBinding.ivAppLaunch.setImageDrawable(logo)
        }

        //返回键
        viewBinding.back.setOnClickListener { finish() }

        viewBinding.tvLoginBottomInfo.setOnClickListener {
            // Each tap on the bottom text flips its selected state.
            viewBinding.tvLoginBottomInfo.isSelected = !viewBinding.tvLoginBottomInfo.isSelected
        }
        viewBinding.flAliLogin.setOnClickListener {
            // Without agreement, the dialog's agree button runs AliLoginCheckAndLogin and then
            // dismisses itself.
            if (!viewBinding.cbProtocol.isChecked) {
                val dialog = LoginAlterDialog(this)
                dialog.setListener(AliLoginCheckAndLogin(this))
                dialog.show()
            } else {
                login()
            }
        }
    }


    /**
     * 支付宝登录
     */
    fun login() {
        SubLogger.log(TAG, "call login method")
        PaySdk.loginAlipay(this, object : LoginListener {
            override fun onSuccess(user: User) {
                SubLogger.log(TAG, "login success")
                // The activity is passed to the handler so it can act on this screen after the
                // user info is stored.
                UserManager.updateUserInfo(user, LoginSuccessHandler(this@ALiLoginActivity))
            }

            override fun onError(code: Int, messageInfo: String, message: String) {
                SubLogger.log(TAG,
                    "login failed code = $code, messageInfo = $messageInfo, message = $message")
                // Only code 300 with messageInfo "H3017" shows the bind-failure message; every
                // other error shows the generic login-failure toast.
                if (code == 300 && messageInfo == "H3017") {
                    Toast.makeText(this@ALiLoginActivity, R.string.str_bind_fail, Toast.LENGTH_SHORT)
                        .show()
                } else {
                    Toast.makeText(this@ALiLoginActivity,
                        R.string.str_login_fail,
                        Toast.LENGTH_SHORT).show()
                }
            }

            override fun onStart() {
                SubLogger.log(TAG, "login pay sdk onStart")
            }

        })
    }
}
