/*
 * Keeps the shared configuration for a phone-number login flow in one singleton and drives the
 * carrier one-key login through PhoneNumberAuthHelper. Call init first: it stores the application
 * and parameters, builds the Retrofit client once, creates the auth helper in PhoneLoginConfig,
 * sets the SDK key, starts the environment check and registers a TopActivityTracker. The setter
 * methods only write fields, and startOneKeyLogin reads those fields when it builds the page.
 * startOneKeyLogin creates a OneKeyLoginPage, clears earlier registered configs, applies a fixed
 * AuthUIConfig, sets the listener and asks for a login token. closeLoginPage quits that page and
 * then notifies every listener in PendingTasks.
 */
package com.callaren.phonelogin

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.view.Display
import android.view.Gravity
import android.view.WindowManager
import android.widget.RelativeLayout

import androidx.annotation.StyleRes

import com.google.gson.Gson
import com.callaren.phonelogin.data.Bean
import com.callaren.phonelogin.data.KeyParams
import com.callaren.phonelogin.data.LoadingDialogCallBack
import com.callaren.phonelogin.data.OneKeyLoginUIParam
import com.callaren.phonelogin.data.PhoneLoginParams
import com.callaren.phonelogin.data.PlCallback
import com.callaren.phonelogin.data.ProtocolParams
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

import phone.login.EnvCheckListener
import phone.login.HeaderInterceptor
import phone.login.HttpLogPrinter
import phone.login.LoginLogger
import phone.login.NetworkInterceptor
import phone.login.OneKeyAuthClickListener
import phone.login.OneKeyLoginListener
import phone.login.OneKeyLoginPage
import phone.login.OneKeyViewDelegate
import phone.login.PendingTasks
import phone.login.ScreenUtils
import phone.login.StringResources
import phone.login.TopActivityTracker

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The object keeps the Application in a static field, and this suppression silences the lint
 * warning about that; the top Activity is held only through a WeakReference.
 */
@SuppressLint("StaticFieldLeak")
object PhoneLoginHelper : Bean {

    /**
     * Log tag used by the LoginLogger calls in init and startOneKeyLogin.
     */
    const val TAG = "PhoneLoginHelper"

    /**
     * Written by init and also passed to the SDK reporter's setLoggerEnable, so one flag controls
     * both logs.
     */
    internal var isLogPrint = false
    /**
     * lateinit, so reading it before init throws UninitializedPropertyAccessException;
     * startOneKeyLogin reads it for display density.
     */
    internal lateinit var application: Application

    // Retrofit
    private lateinit var myOkhttpBuilder: OkHttpClient.Builder
    /**
     * Built only when still null, so a second init with a different mKeyParams.URL keeps the first
     * base URL.
     */
    internal var mRetrofit: Retrofit? = null

    // 不保存加载弹窗回调，始终返回 null
    internal var mLoadDialogCallback: LoadingDialogCallBack?
        get() = null
        set(value) {}

    fun setOwnLoadingDialog(callback: LoadingDialogCallBack) {
        // 自定义加载弹窗暂不生效
    }

    /**
     * 配置项
     */
    internal lateinit var params: PhoneLoginParams
    /**
     * Default SMS page styles; setSmsUiStyle overwrites all three at once, and any argument left
     * out falls back to these same defaults.
     */
    @StyleRes internal var mPhoneStyleRes = R.style.phonePageStyle
    @StyleRes internal var mConfirmDialogStyleRes = R.style.PnDialogStyle
    @StyleRes internal var mVerifyStyleRes = R.style.VerifyPageStyle

    /**
     * Default login page and warning dialog styles; setLoginPageStyle overwrites both.
     */
    @StyleRes internal var mLoginPageRes = R.style.LoginPageStyle
    @StyleRes internal var mLoginWarnDialogRes = R.style.LoginWarnDialogStyle

    /**
     * Set in init; URL becomes the Retrofit base URL and KEY is handed to setAuthSDKInfo.
     */
    internal lateinit var mKeyParams: KeyParams

    /**
     * Set in init and replaceable by setProtocolParams; startOneKeyLogin reads userProtocolUrl and
     * privacyProtocolUrl from it for the two agreement links.
     */
    internal lateinit var mProtocolParams: ProtocolParams

    /**
     * Stays null until setLoginCallBack is called, so callers of getPlCallback must handle null.
     */
    internal var mPlCallback: PlCallback? = null
    fun getPlCallback() : PlCallback? {
        return mPlCallback
    }

    /**
     * 快捷登录 隐私协议状态
     */
    var oneKeyPrivacyState = false
    /**
     * 短信登录 隐私协议状态
     */
    var smsPrivacyState = false
        /**
         * Other modules can read the SMS privacy state but only this module can change it, unlike
         * oneKeyPrivacyState, which is publicly writable.
         */
        internal set

    //快捷登录页下方登录按钮 显示状态
    internal var mHuaweiBtnPair = Pair(false,false)
    /**
     * Each pair starts as (false, false); startOneKeyLogin reads only the first value of each
     * pair, as the visibility of that bottom button.
     */
    internal var mAliBtnPair = Pair(false,false)
    internal var mWeiXinBtnPair = Pair(false,false)
    internal var mHonorBtnPair = Pair(false,false)

    /**
     * Copied onto the OneKeyLoginPage in startOneKeyLogin, so a change only affects pages started
     * afterwards.
     */
    internal var mShowPrivateDialogForHuawei = false

    fun setShowPrivateDialogForHuawei(show: Boolean) {
        mShowPrivateDialogForHuawei = show
    }

    /**
     * Written by setShowNoSmsLogin and read back through getShowNoSmsLogin.
     */
    internal var mNoSmsLogin = false

    fun getShowNoSmsLogin() : Boolean{
        return mNoSmsLogin
    }

    /**
     * A weak reference, so this singleton does not keep a finished Activity alive; getTopActivity
     * returns null when it is unset or has been collected.
     */
    internal var topActivity: WeakReference<Activity>? = null

    fun getTopActivity(): Activity? {
        return topActivity?.get()
    }

    /**
     * Remembers which Application already has a TopActivityTracker, compared by identity in init.
     */
    private var trackedApp: Application? = null

    /**
     * Must run before startOneKeyLogin, because application, mKeyParams and mProtocolParams are
     * lateinit and the auth helper is created here. Only the first call for an application
     * registers a TopActivityTracker.
     */
    fun init(app: Application,
             params: PhoneLoginParams,
             isLogPrint: Boolean,
             keyParams: KeyParams,
             protocolParams: ProtocolParams ) {
        // log
        application = app
        // Qualified with the object name because the init parameters shadow the fields of the same
        // name.
        PhoneLoginHelper.params = params
        PhoneLoginHelper.isLogPrint = isLogPrint

        // key params
        this.mKeyParams = keyParams

        this.mProtocolParams = protocolParams
        // okhttp
        myOkhttpBuilder = OkHttpClient.Builder().apply {
            // Connect, read and write each time out after 30 seconds.
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            addInterceptor(HeaderInterceptor())
            LoginLogger.log(TAG, "addNetworkInterceptor")
            addInterceptor(NetworkInterceptor(HttpLogPrinter()))
        }

        // The OkHttp builder is rebuilt on every init but is only used here, on the first call
        // that finds mRetrofit null.
        if (mRetrofit == null) {
            mRetrofit = Retrofit.Builder()
                .baseUrl(mKeyParams.URL)
                .client(myOkhttpBuilder.build())
                .addConverterFactory(GsonConverterFactory.create(Gson().newBuilder().create()))
                .build()
        }

        val configParams = PhoneLoginConfig.accelerateOneKeyLogin
        //配置您申请的密钥
        val key = mKeyParams.KEY

        // The logger is created before getInstance because it is passed into the helper as its
        // listener.
        PhoneLoginConfig.loginLogger = EnvCheckListener()
        PhoneLoginConfig.authHelper = PhoneNumberAuthHelper.getInstance(application, PhoneLoginConfig.loginLogger)
        //获取日志上报实例，设置是否打印日志
        PhoneLoginConfig.authHelper?.reporter?.setLoggerEnable(isLogPrint)
        //设置 SDK 密钥
        PhoneLoginConfig.authHelper?.setAuthSDKInfo(key)

        //SDK 环境检查
        PhoneLoginConfig.authHelper?.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN)
        //初始化结束状态
        PhoneLoginConfig.isLogined = false


        //注册监听器
        if (trackedApp !== app) {
            // Calling init again with the same Application registers no second tracker; a
            // different Application gets a new one, and the earlier registration stays.
            app.registerActivityLifecycleCallbacks(TopActivityTracker())
            trackedApp = app
        }

    }

    /**
     * 设置快捷登录底部按钮显示状态
     */
    fun setBottomBtnShow(
        huaweiBtnShowPair: Pair<Boolean,Boolean>,
        aliBtnShowPair:Pair<Boolean,Boolean> = Pair(false,false),
        weixinBtnShowPair:Pair<Boolean,Boolean> = Pair(false,false),
        honorBtnPair:Pair<Boolean,Boolean> = Pair(false,false)
    ) {
        // Only stored here; the values reach the page when startOneKeyLogin copies the first
        // element of each pair.
        this.mHuaweiBtnPair = huaweiBtnShowPair
        this.mAliBtnPair = aliBtnShowPair
        this.mWeiXinBtnPair = weixinBtnShowPair
        this.mHonorBtnPair = honorBtnPair
    }

    /**
     * Replaces any earlier callback; only one is kept.
     */
    fun setLoginCallBack(callback: PlCallback) {
        PhoneLoginHelper.mPlCallback = callback
    }

    /**
     * 配置样式
     */
    @JvmOverloads
    fun setLoginPageStyle(
        @StyleRes loginStyleRes: Int = R.style.LoginPageStyle,
        @StyleRes dialogStyleRes: Int = R.style.LoginWarnDialogStyle
    ) {
        // Stored for later reads; pages that are already shown are not restyled.
        this.mLoginPageRes = loginStyleRes
        this.mLoginWarnDialogRes = dialogStyleRes
    }

    /**
     * 自定义快捷登录布局
     */
    fun setOneKeyUiLayout(@StyleRes oneKeyStyleId:Int) {
        //快捷登录 ui 布局
        PhoneLoginConfig.uiParam = OneKeyLoginUIParam(oneKeyStyleId)
    }


    /**
     * 配置样式
     */
    @JvmOverloads
    fun setSmsUiStyle(
        @StyleRes phoneStyleRes: Int = R.style.phonePageStyle,
        @StyleRes confirmDialogStyleRes: Int = R.style.PnDialogStyle,
        @StyleRes verifyStyleRes: Int = R.style.VerifyPageStyle
    ) {
        // Stored for later reads by the SMS pages; nothing is applied immediately.
        this.mPhoneStyleRes = phoneStyleRes
        this.mConfirmDialogStyleRes = confirmDialogStyleRes
        this.mVerifyStyleRes = verifyStyleRes
    }

    /**
     * 运营商一键登录 协议参数配置
     * @param protocolParams ProtocolParams
     */
    fun setProtocolParams(protocolParams: ProtocolParams) {
        // Overrides the value given to init; the new URLs are used from the next startOneKeyLogin.
        this.mProtocolParams = protocolParams
    }

    fun setShowNoSmsLogin(show: Boolean) {
        this.mNoSmsLogin = show
    }



    /**
     * 运营商一键登录接口,对外统一
     */
    fun startOneKeyLogin(mActivity: Activity) {
        // Each call builds a fresh page and replaces the one held in PhoneLoginConfig, so button
        // flags must be set before this call.
        PhoneLoginConfig.accelerateOneKeyLogin = OneKeyLoginPage(mActivity, PhoneLoginConfig.authHelper)
        //快速登录
        PhoneLoginConfig.accelerateOneKeyLogin?.huaweiBtnShow = mHuaweiBtnPair.first
        PhoneLoginConfig.accelerateOneKeyLogin?.aliBtnShow = mAliBtnPair.first
        PhoneLoginConfig.accelerateOneKeyLogin?.weixinBtnShow = mWeiXinBtnPair.first
        PhoneLoginConfig.accelerateOneKeyLogin?.honorBtnShow = mHonorBtnPair.first

        PhoneLoginConfig.accelerateOneKeyLogin?.showPrivateDialogForHuawei = mShowPrivateDialogForHuawei

        val oneKeyLoginPage = PhoneLoginConfig.accelerateOneKeyLogin!!

        // Throws NullPointerException when the page has no auth helper, so init must have run
        // before this method.
        val authHelper = oneKeyLoginPage.authHelper!!
        //授权页点击事件
        authHelper.setUIClickListener(OneKeyAuthClickListener(oneKeyLoginPage))

        // Removes the XML and view configs from earlier starts so that repeated starts do not
        // register the layout twice.
        authHelper.removeAuthRegisterXmlConfig()
        authHelper.removeAuthRegisterViewConfig()
        authHelper.removePrivacyAuthRegisterViewConfig()
        authHelper.removePrivacyRegisterXmlConfig()

        //授权页屏幕方向
        val mScreenOri = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // Only on API 26 does the auth page take its orientation from the activity behind it;
            // every other level uses sensor portrait.
            ActivityInfo.SCREEN_ORIENTATION_BEHIND
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }

        val activity = oneKeyLoginPage.activity
        val widthDP = ScreenUtils.getScreenWidth(activity) / application.resources.displayMetrics.density

        val display: Display? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.display
        } else {
            val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            windowManager?.defaultDisplay
        }
        display?.getMetrics(android.util.DisplayMetrics())

        val mDensity = application.resources.displayMetrics.density

        val mRotation = activity.windowManager.defaultDisplay.rotation

        if (mScreenOri == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            val orientation = activity.requestedOrientation
        }

        val topHeight: Int

        // Fixed value passed to setPrivacyOffsetY below.
        topHeight = 110

        val navColorColor = -1//白色

        //横向导航栏返回图标
        authHelper.addAuthRegisterXmlConfig(
            AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.pl_layouyt_onekey_login_new, OneKeyViewDelegate(oneKeyLoginPage))
                .build()
        )

        // The style config supplies the texts, colours and image paths; Color.parseColor throws
        // IllegalArgumentException if any colour string there is malformed, and this method does
        // not catch it.
        val uiBean = oneKeyLoginPage.styleConfig
        // Each agreement name is wrapped in the left and right symbols from string resources, e.g.
        // symbol + userProtocolName + symbol, and the same symbols are used as the carrier
        // agreement prefix and suffix.
        authHelper.setAuthUIConfig(
            AuthUIConfig.Builder()
                .setPrivacyOffsetY(topHeight)
                .setAppPrivacyOne(StringResources.getString(R.string.str_pl_left_protocol_symbol) + uiBean.userProtocolName + StringResources.getString(R.string.str_pl_right_protocol_symbol), mProtocolParams.userProtocolUrl)    //协议一的名称和链接
                .setAppPrivacyTwo(StringResources.getString(R.string.str_pl_left_protocol_symbol) + uiBean.privacyProtocolName + StringResources.getString(R.string.str_pl_right_protocol_symbol), mProtocolParams.privacyProtocolUrl)     //协议二的名称和链接
                .setAppPrivacyColor(Color.parseColor(uiBean.protocolContentColor),Color.parseColor(uiBean.protocolColor)) //隐私协议文字颜色
                .setLogBtnToastHidden(true)
                .setPrivacyMargin(16) // 协议相对边界的边距
                .setUncheckedImgPath(uiBean.unselectedIconPath)  //未勾选图标
                .setCheckedImgPath(uiBean.selectedIconPath)      //已勾选图标
                .setBottomNavColor(navColorColor) // 导航栏颜色
                .setStatusBarColor(0)    //透明状态栏
                .setWebViewStatusBarColor(Color.TRANSPARENT)
                .setNavHidden(true) // 导航栏隐藏
                .setSwitchAccHidden(true)
                .setPrivacyState(false) // 初始隐私框是否选中
                .setLogoHidden(true)
                .setNumFieldOffsetY(18) //手机号栏Y
                .setNumberSizeDp(30) // 手机号码字体大小
                .setNumberColor(Color.parseColor(uiBean.phoneNumberColor))// 手机号码颜色
                .setNumberTypeface(Typeface.DEFAULT_BOLD)
                .setSloganOffsetY(62) //slogan Y
                .setSloganTextSizeDp(12) // 设置slogan字体大小
                .setSloganTextColor(Color.parseColor(uiBean.phoneAuthColor))  // slogan字体颜色
                .setSwitchAccHidden(true) // 是否隐藏切换到其他登录方式按钮
                .setLogBtnOffsetY(160) // 登录按钮Y
                .setLogBtnHeight(52) // 登录按钮高度
                .setLogBtnMarginLeftAndRight(16) // 登录按钮Margin
                .setLogBtnTextSizeDp(16) // 登录按钮字号
                .setLogBtnText(uiBean.loginBtnText)  //登录按钮文字
                .setLogBtnTextColor(Color.parseColor(uiBean.loginBtnTextColor))// 登录按钮文字颜色
                .setLogBtnBackgroundPath(uiBean.loginBtnColorBackgroundFilePath) // 登录按钮背景
                .setLightColor(true) // 导航栏元素浅色模式
                .setPageBackgroundPath("dialog_one_key_page_background")
                .setAuthPageActIn("in_activity", "out_activity") // 授权页面进场动画
                .setAuthPageActOut("in_activity", "out_activity") // 授权页面退场动画
                .setVendorPrivacyPrefix(StringResources.getString(R.string.str_pl_left_protocol_symbol))
                .setVendorPrivacySuffix(StringResources.getString(R.string.str_pl_right_protocol_symbol))
                .setDialogHeight(458)
                .setDialogBottom(true)//设置弹窗底部对齐
                .setScreenOrientation(mScreenOri) // 屏幕方向

                //隐私二次弹窗配置
                .setPrivacyAlertIsNeedShow(true)
                .setPrivacyAlertIsNeedAutoLogin(true)
                .setPrivacyAlertMaskIsNeedShow(true)
                .setPrivacyAlertAlignment(Gravity.CENTER)
                .setPrivacyAlertBackgroundColor(Color.WHITE)
                .setPrivacyAlertWidth(290)
                .setPrivacyAlertHeight(192)
                .setPrivacyAlertCornerRadiusArray(intArrayOf(8, 8, 8, 8))
                .setPrivacyAlertMaskAlpha(0.65f)
                .setPrivacyAlertTitleTextSize(16)
                .setPrivacyAlertTitleTypeface(Typeface.DEFAULT_BOLD)
                .setPrivacyAlertCloseBtnShow(false)
                .setPrivacyAlertTitleContent(uiBean.secondDialogTitleText)
                .setPrivacyAlertTitleColor(Color.parseColor(uiBean.secondDialogTitleColor))
                .setPrivacyAlertTitleOffsetY(26)
                .setPrivacyAlertContentTextSize(14)
                .setPrivacyAlertContentColor(Color.parseColor(uiBean.protocolColor))
                .setPrivacyAlertContentBaseColor(Color.parseColor(uiBean.secondDialogContentColor))// 设置协议栏文字颜色
                .setPrivacyAlertContentHorizontalMargin(20)
                .setPrivacyAlertContentAlignment(Gravity.CENTER)
                .setPrivacyAlertContentVerticalMargin(14)
                .setPrivacyAlertCloseBtnShow(true)
                .setPrivacyAlertCloseImagPath("ic_pl_one_key_login_close") // 设置协议页面关闭图标
                .setPrivacyAlertBtnTextColor(Color.parseColor(uiBean.secondDialogBtnDoneTextColor))
                .setPrivacyAlertBtnBackgroundImgPath(uiBean.secondDialogBtnDoneBackgroundFilePath)
                .setPrivacyAlertBtnTextSize(16)
                .setPrivacyAlertBtnWidth(112)
                .setPrivacyAlertBtnHeigth(46)
                .setPrivacyAlertBtnHorizontalMargin(ScreenUtils.dpToPx(20f))
                .setPrivacyAlertBtnGrivaty(intArrayOf(RelativeLayout.CENTER_VERTICAL, RelativeLayout.CENTER_HORIZONTAL))   // 垂直居中+水平居中
                .setPrivacyAlertBtnContent(uiBean.secondDialogBtnDoneText)
                .setPrivacyAlertEntryAnimation("in_activity") // 隐私授权弹窗页面进场动画
                .setPrivacyAlertExitAnimation("out_activity") // 隐私授权弹窗页面退场动画

                .create()
        )
        // The listener is bound to the activity passed into this method, and it is set on the
        // helper held in PhoneLoginConfig before the token request.
        val authListener = OneKeyLoginListener(mActivity)
        PhoneLoginConfig.authHelper?.setAuthListener(authListener)
        // Reset to false on every start, before the token request is made.
        PhoneLoginConfig.isInitialized = false


        LoginLogger.log(TAG,"mPhoneNumberAuthHelper getLoginToken")
        // Requests the login token for the activity, with 5000 ms as the timeout argument.
        PhoneLoginConfig.authHelper?.getLoginToken(mActivity, 5000)
    }

    //关闭一键登录页面
    fun closeLoginPage() {
        //关闭运营商登录界面
        PhoneLoginConfig.accelerateOneKeyLogin?.authHelper?.quitLoginPage()
        //通知页面监听
        PendingTasks.tasks.forEach { listener ->
            listener.onListener()
        }
    }

    /**
     * Delegates to PhoneLoginConfig.accelerate with true; nothing else happens here.
     */
    fun accelerateOneKeyLogin() {
        PhoneLoginConfig.accelerate(true)
    }
}
