/*
 * Sets up the app-wide singleton and, in the main process only, initializes third-party SDKs once
 * per process. onCreate stores the instance, initializes ApplicationUtils, then calls initSdks.
 * initSdks returns early for a secondary process, for a repeat call, or while a stored config flag
 * is off. Past those gates it configures crash reporting, toasts, the network helper,
 * accessibility service classes, analytics, the subscription SDK with its push, anti-fraud and
 * privacy callbacks, translation and speech engines, phone login and headset assets, in that fixed
 * order. The login token from PhoneLoginStateHolder feeds the network params, the subscription
 * config, anti-fraud and the login setup.
 */
package com.raltevo.simple

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Process
import androidx.core.content.ContextCompat
import com.base.subscribe.InitListener
import com.base.subscribe.SubConfig
import com.base.subscribe.SubInitManager
import com.`milavia`.openid.sdk.FunOpenIDSdk
import com.`milavia`.report.sdk.PrivacyProvider
import com.`milavia`.report.sdk.PromotionPlan
import com.`milavia`.report.sdk.PromotionPlanManager
import com.hjq.toast.Toaster
import com.iflytek.sparkchain.core.SparkChain
import com.iflytek.sparkchain.core.SparkChainConfig
import com.jy.nethelper.OkHttpClientHelper
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.data.KeyParams
import com.callaren.phonelogin.data.PhoneLoginParams
import com.callaren.phonelogin.data.ProtocolParams
import com.zenletia.ycfy.R
import com.tencent.bugly.crashreport.CrashReport
import com.tools.pay.Production
import com.tools.pay.PushConfig
import com.tools.pay.PushMessageHandler
import com.tools.pay.entity.PushMessage
import com.raltevo.simple.common.utils.isHuawei
import com.raltevo.simple.module.headset.resource.HeadsetResourceManager
import com.raltevo.simple.module.msgcenter.list.MsgCentreActivity
import com.raltevo.simple.presentation.ui.user.onekey.CustomLoginPageStyleInfo
import com.raltevo.simple.presentation.ui.user.onekey.LoginConfig
import com.raltevo.simple.service.PushManager
import com.raltevo.simple.service.accessibility.AccessibilityApi
import com.raltevo.simple.service.accessibility.AppAccessibilityService
import com.raltevo.simple.sp.CAConfig
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.MetaDataUtil
import com.raltevo.simple.utils.ProcessUtils
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.verify.antifraud.AntiFraud
import com.youdao.sdk.app.YouDaoApplication
import login.io.PhoneLoginStateHolder
import java.io.File
import kotlin.Pair

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Assigned first so getInstance and getAppContext return this object from here on; until
        // this line runs, the lateinit INSTANCE makes them throw.
        INSTANCE = this
        ApplicationUtils.init(this)

        initSdks()
    }

    /**
     * Set only after the process and config checks pass, so a rejected call leaves it false and a
     * later initSdks call can still run the setup; once it is true, further calls return at once.
     */
    private var isInit = false
    fun initSdks() {
        val myPid = Process.myPid()
        try {
            val packageName = packageName
            val processNameStr = ProcessUtils.getProcessName(myPid)
            // A null process name counts as the main process and setup goes on, and any exception
            // from the lookup is ignored the same way. For example, a process named with the
            // package plus ":remote" differs from packageName and returns here.
            if (null != processNameStr && packageName != processNameStr) {
                return
            }
        } catch (_: Exception) {
        }
        if (isInit) return

        val isSetInit = CAConfig.lazyConfig.value.getBoolean("k_iail", false)
        // While this stored flag is false nothing below runs, and isInit stays false, so initSdks
        // can be called again once the flag is set.
        if (!isSetInit) return

        isInit = true

        // Crash reporting is wrapped so that a failure here does not stop the rest of the setup.
        try {
            CrashReport.setIsDevelopmentDevice(this, false)
            CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
        } catch (_: Exception) {
        }

        Toaster.init(this)

        /*基础网络请求设置*/
        // This token is read again as loginToken further down. The nethelper Params take this
        // earlier read.
        val mLoginToken = PhoneLoginStateHolder.getTK(this)

        val params: com.jy.nethelper.data.Params = com.jy.nethelper.data.Params(pkg = packageName, tk = mLoginToken)

        OkHttpClientHelper.application = this
        OkHttpClientHelper.params = params
        OkHttpClientHelper.callback = object : com.jy.nethelper.Callback{
            // the language of the app's texts, as the phone login reads it
            override fun getCurrentLanguage(): String = getString(R.string.pl_current_language)
        }
        OkHttpClientHelper.enabled = false

        /*无障碍工具*/
        AccessibilityApi.baseServiceCls = AppAccessibilityService::class.java
        AccessibilityApi.gestureServiceCls = AppAccessibilityService::class.java

        val loginToken = PhoneLoginStateHolder.getTK(this)

        val umChannel = MetaDataUtil.getBuildChannel(this)
        UMConfigure.preInit(applicationContext, "YOUR_UMENG_APP_KEY", umChannel)
        UMConfigure.init(
            this,
            "YOUR_UMENG_APP_KEY",
            MetaDataUtil.getBuildChannel(this),
            UMConfigure.DEVICE_TYPE_PHONE,
            null
        )
        // 页面收集模式设置为MobclickAgent.PageMode.AUTO
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        UMConfigure.setLogEnabled(false)

        SubInitManager.init(
            this@MyApplication,
            SubConfig(
                loginToken,
                10026,
                Production,
                false,
                R.style.CustomSubStyle,
                "common",
                pushConfig = PushConfig(
                    appId = "YOUR_UMENG_APP_KEY",
                    appKey = "YOUR_UMENG_MESSAGE_SECRET",
                    pushMessageHandler = object : PushMessageHandler {
                        override fun onNewMessage(pushMessage: PushMessage) {
                            // Any incoming push message turns PushManager.pushEnabled on; the
                            // message content is not read here.
                            PushManager.pushEnabled = true
                        }

                        override fun onNotificationClick(pushMessage: PushMessage) {
                            val context: Context = this@MyApplication
                            val intent = Intent(context, MsgCentreActivity::class.java)
                            // The context here is always the Application, never an Activity, so
                            // NEW_TASK is always added; Android requires it when an activity is
                            // started from outside an activity.
                            if (context !is Activity) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            ContextCompat.startActivity(context, intent, null)
                        }
                    }
                )
            ),
            object : InitListener {
                override fun initAntiFraud() {
                    // 安全风控初始化
                    val currentPlan = PromotionPlanManager.getCurrentPlan()
                    // A null plan, or any type other than 1, skips anti-fraud initialization.
                    if (currentPlan?.type == 1) {
                        AntiFraud.instance.init(
                            this@MyApplication,
                            FunOpenIDSdk.getAndroidId(this@MyApplication),
                            loginToken
                        )
                    }
                }

                override fun initOaId() {
                    // The OAID result callback is empty; getOaid below asks FunOpenIDSdk for the
                    // value whenever it is needed.
                    FunOpenIDSdk.requestOaid(this@MyApplication) { }
                }

                override fun onPromotionPlanLoaded(promotionPlan: PromotionPlan) {}
            },
            object : PrivacyProvider {
                override fun getInstallerPackage(): String {
                    return ""
                }

                override fun getOaid(): String {
                    return FunOpenIDSdk.getOaid(this@MyApplication)
                }

                override fun getAndroidId(): String {
                    return FunOpenIDSdk.getAndroidId(this@MyApplication)
                }
            }
        )

        /*有道*/
        YouDaoApplication.init(this, "YOUR_YOUDAO_APP_KEY")

        /*讯飞语音*/
        // 本地日志文件
        val logFile = File(cacheDir, "XunFeiLog.txt")
        // The log file and the work directory must exist before their absolute paths go into the
        // SparkChain config below.
        if (!logFile.exists()) {
            logFile.createNewFile()
        }
        // 本地工作目录
        val workDir = File(filesDir, "XunFeiWork")
        if (!workDir.exists()) {
            workDir.mkdirs()
        }
        val config: SparkChainConfig = SparkChainConfig.builder()
            .appID("YOUR_SPARKCHAIN_APP_ID") //填写控制台中创建应用之后的appId
            .apiKey("YOUR_SPARKCHAIN_API_KEY") //填写apikey
            .apiSecret("YOUR_SPARKCHAIN_API_SECRET") //填写apiSecret
            .logPath(logFile.absolutePath)
            .workDir(workDir.absolutePath)
        SparkChain.getInst().init(this, config) //engine初始化以及日志相关配置

        // Only the two URLs of this config are used here, copied into protocolParams below.
        val modifyPagecfg = LoginConfig(
            loginToken,
            loginPrivacyUrl = getString(R.string.privacy_url),
            loginUserProtocolUrl = getString(R.string.protocol_url),
            style = CustomLoginPageStyleInfo(R.style.CustomLoginWarnDialogStyle)
        )
        val initParams = PhoneLoginParams(
            "com.zenletia.ycfy",
            10026,
            "1.2.6",
            "common",
            loginToken,
        )
        val keyParams = KeyParams("YOUR_PHONE_LOGIN_RSA_KEY")
        val protocolParams = ProtocolParams(
            userProtocolUrl = modifyPagecfg.loginUserProtocolUrl,
            privacyProtocolUrl = modifyPagecfg.loginPrivacyUrl
        )
        // Runs after the URLs and the token are gathered; the UI style setters that follow
        // configure the helper this call set up.
        PhoneLoginHelper.init(this, initParams, false, keyParams, protocolParams)
        PhoneLoginHelper.setOneKeyUiLayout(R.style.oneKeyLogin)
        PhoneLoginHelper.setSmsUiStyle(
            R.style.CustomPhonePageStyle,
            R.style.CustomPnDialogStyle,
            R.style.CustomVerifyPageStyle
        )
        // One isHuawei result drives both parts of the bottom-button pair, the Huawei privacy
        // dialog and the login page without SMS (the Huawei ID page), so they always agree.
        val huaWei = isHuawei()
        PhoneLoginHelper.setBottomBtnShow(Pair(huaWei, huaWei))
        PhoneLoginHelper.setShowPrivateDialogForHuawei(huaWei)
        PhoneLoginHelper.setShowNoSmsLogin(huaWei)

        // Headset assets are prepared last and, like every step above, only when all the gates at
        // the top of initSdks passed.
        HeadsetResourceManager.prepareHeadsetAssets(this@MyApplication)
    }

    companion object {
        /**
         * Reading it before onCreate has assigned it throws UninitializedPropertyAccessException.
         */
        lateinit var INSTANCE: MyApplication

        fun getInstance(): MyApplication = INSTANCE

        fun getAppContext(): Context = INSTANCE.applicationContext
    }

}
