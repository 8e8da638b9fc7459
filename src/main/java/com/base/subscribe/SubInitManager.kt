/*
 * Sets up the subscription module's process-wide state from a host Application. init stores the
 * application, SubConfig, listener and privacy provider in this singleton and registers the
 * default network callback. It then initializes the reporting SDK, then the pay SDK, then calls
 * the listener's OAID and anti-fraud hooks. The reporting step copies builder values into a
 * FunReportConfig and stores it in AppState. It then sends a run of device-environment events
 * before registering lifecycle callbacks and resolving the OAID. application and subConfig are
 * lateinit, so every member that reads them depends on init having run first.
 */
package com.base.subscribe

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Debug
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import androidx.annotation.Keep
import androidx.camera.core.internal.b
import app.sub.AppHolder
import app.sub.SubLogger
import app.sub.NetworkMonitor
import com.base.subscribe.bean.HonorInitConfig
import com.`milavia`.openid.sdk.FunOpenIDSdk
import com.`milavia`.report.sdk.FunReportCallback
import com.`milavia`.report.sdk.FunReportConfig
import com.`milavia`.report.sdk.PrivacyProvider
import com.`milavia`.report.sdk.PromotionPlan
import com.`milavia`.report.sdk.AppState
import com.`milavia`.report.sdk.LifecycleCallbacks
import com.`milavia`.report.sdk.a_2
import com.`milavia`.report.sdk.f0_2
import com.`milavia`.report.sdk.j0_2
import com.`milavia`.report.sdk.m_2
import com.`milavia`.report.sdk.o_2
import com.tools.pay.Env
import com.tools.pay.PayConfig
import com.tools.pay.PaySdk
import com.tools.pay.platform.initHonor
import com.tools.pay.platform.setHonorSandBoxTest
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.IOException
import java.util.Locale
import org.json.JSONObject

@Keep
object SubInitManager {

    private var TAG = "SubInitManager"
    /**
     * Copied from config.isDebug in init and returned by isDeBug(); false until init runs.
     */
    private var isDeBug : Boolean = false
    /**
     * Receives promotion-plan and paid-user callbacks from the reporting SDK; those callbacks use
     * safe calls, so they do nothing while this is null.
     */
    var initListener: InitListener? = null
    /**
     * Lateinit: reading it, or appContext, before init throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var application: Application

    /**
     * Forwarded into the reporting config only when non-null; init always overwrites it, including
     * with null.
     */
    var privacyProvider: PrivacyProvider? = null
    /**
     * Lateinit like application; isForceLoginPay and both private init steps read it, so they
     * require init to have run.
     */
    internal lateinit var subConfig: SubConfig

    internal val appContext: Context
        get() = application.applicationContext

    /**
     * 初始化聚合统计
     *
     * @param isDebug      是否开启 Debug 模式
     * @param versionCode  应用版本号（当前未使用）
     */
    private fun initFunReport(isDebug: Boolean, versionCode: Int) {
        // baseTk becomes the reporting appId; a null or empty value makes the check below throw
        // RuntimeException, which escapes init before the pay SDK is set up.
        val token = subConfig.baseTk
        SubLogger.log(TAG, "token = {$token}")
        val builder = FunReportConfig.Builder()

        builder.appId = token
        builder.callback = object : FunReportCallback {
            override fun onPromotionPlanLoaded(promotionPlan: PromotionPlan) {
                initListener?.onPromotionPlanLoaded(promotionPlan)
            }

            // initAntiFraud is also called directly at the end of init, so the listener can
            // receive it more than once.
            override fun onPaidUserIdentified() {
                initListener?.initAntiFraud()
            }

            override fun handleAppStatus(json: JSONObject): Boolean {
                return false
            }

            override fun onExtraConfigLoad(extraConfig: String?) {

            }
        }
        // autoTrack is true only when isDebug is true, and it is later copied into
        // config.debugEnabled.
        builder.autoTrack = isDebug
        builder.paidUserCheck = true
        privacyProvider?.apply {
            builder.privacyProvider = this
        }
        if (TextUtils.isEmpty(builder.appId)) {
            throw RuntimeException("token 不能为空")
        }
        // Builder values are copied field by field into a fresh config; host, appName, versionName
        // and channel stay null and promotionPlans starts empty.
        val config = FunReportConfig()
        config.appId = builder.appId
        config.host = null
        config.callback = builder.callback
        config.promotionPlans = ArrayList<PromotionPlan>()
        config.debugEnabled = builder.autoTrack
        config.paidUserCheck = builder.paidUserCheck
        val clearData = false
        config.appName = null
        config.versionName = null
        config.privacyProvider = builder.privacyProvider
        config.channel = null
        config.enabled = true
        val configOaid: String? = null
        val app = application
        // If f0_2.d returns false, reporting setup stops here. AppState.application and AppState.config are not assigned,
        // and none of the device events below are sent.
        if (!f0_2.d(app, config.host)) {
            return
        }
        // Every later step reads AppState.application as its Context, so these assignments must come before the
        // first AppState.reportEvent call.
        AppState.application = app
        AppState.config = config
        if (clearData) {
            AppState.preferences().edit().clear().apply()
        }

        val aliveParams = HashMap<String, Any?>()
        // The attribution query runs only when Build.MANUFACTURER matches ignoring case; its
        // fields are reported on their own and also merged into the alive event.
        if (Build.MANUFACTURER.equals("huawei", ignoreCase = true)) {
            // 华为应用市场归因信息
            val huaweiMap = HashMap<String, Any?>()
            val context: Context = AppState.application
            val contentResolver = context.contentResolver
            val selectionArgs = arrayOf(context.packageName)
            try {
                // The package name is the only selection argument; a null cursor skips the block,
                // and any exception is logged and leaves the attribution map empty.
                contentResolver.query(
                    Uri.parse("content://com.huawei.appmarket.commondata/item/5"),
                    null, null, selectionArgs, null
                )?.use { cursor ->
                    cursor.moveToFirst()
                    if (cursor.columnCount > 4) {
                        val enterAgTime = cursor.getString(1)
                        val installTime = cursor.getString(2)
                        val downloadTime = cursor.getString(3)
                        val trackId = cursor.getString(4)
                        val referrer = cursor.getString(5)
                        SubLogger.log(
                            TAG, "HuaweiAttribution enterAgTime =", enterAgTime,
                            ", installTime =", installTime,
                            ", downloadTime =", downloadTime,
                            ", trackId =", trackId,
                            ", referrer =", referrer
                        )
                        huaweiMap["enterAgTime"] = enterAgTime
                        huaweiMap["installTime"] = installTime
                        huaweiMap["downloadTime"] = downloadTime
                        huaweiMap["referrer"] = referrer
                        huaweiMap["trackId"] = trackId
                    }
                }
            } catch (e: Exception) {
                SubLogger.log(TAG, "HuaweiAttribution query failed. exception =", Log.getStackTraceString(e))
            }
            if (huaweiMap.isNotEmpty()) {
                AppState.reportEvent("huawei_attribution", huaweiMap, true)
            }
            // Adds the attribution fields, possibly none, so xh_alive is sent on every run, with
            // an empty map on other devices.
            aliveParams.putAll(huaweiMap)
        }
        AppState.reportEvent("xh_alive", aliveParams, false)
        // Records when xh_alive was sent, in epoch milliseconds, under key_event_time_xh_alive.
        AppState.preferences().edit().putLong("key_event_time_xh_alive", System.currentTimeMillis()).apply()

        val deviceParams = HashMap<String, Any?>()
        deviceParams["model"] = Build.MODEL
        deviceParams["manu"] = Build.MANUFACTURER
        AppState.reportEvent("xh_device", deviceParams, false)

        // Bitwise test of FLAG_DEBUGGABLE: any non-zero result means the manifest marks the app
        // debuggable.
        if ((AppState.application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            AppState.reportEvent("xh_is_db_mode", null, false)
        }
        if (Debug.isDebuggerConnected()) {
            AppState.reportEvent("xh_is_debugger_cond", null, false)
        }
        // Registering a null receiver for the sticky battery broadcast returns its last Intent
        // without keeping a receiver. A plugged value of 2 is BATTERY_PLUGGED_USB, so AC or
        // wireless charging does not report.
        val batteryIntent = AppState.application.registerReceiver(null, IntentFilter("android.intent.action.BATTERY_CHANGED"))
        if (batteryIntent != null && batteryIntent.getIntExtra("plugged", -1) == 2) {
            AppState.reportEvent("xh_is_plugged_usb", null, false)
        }
        val secure = f0_2.b("ro.secure")
        // && binds before ||, so this reports when ro.secure is exactly "0" or, independently,
        // when f0_2.c() returns true.
        if (secure != null && "0" == secure || f0_2.c()) {
            AppState.reportEvent("xh_is_root", null, false)
        }
        // 通过调用栈判断是否被 Xposed 注入
        try {
            // Throwing and catching at once captures the current thread's call stack. The first
            // frame whose class name contains the checked class name sends one event and ends the
            // scan.
            throw Exception("gg")
        } catch (e: Exception) {
            for (element in e.stackTrace) {
                if (element.className.contains("de.robv.android.xposed.XposedBridge")) {
                    AppState.reportEvent("xh_is_xposed_ext", null, false)
                    break
                }
            }
        }

        val context: Context = AppState.application ?: throw IllegalArgumentException("context must not be null")
        // 模拟器检测：属性取不到计为可疑项，命中特征则直接判定为模拟器
        val emulatorHardware = arrayOf("cancro", "vbox86", "nox", "ttvm", "vbox", "intel", "android_x86")
        // Each property key is paired with a matcher applied to its value from o_2.a. List order
        // is check order, and the first match ends the loop.
        val propertyChecks = listOf<Pair<String, (String) -> Boolean>>(
            "ro.hardware" to { value: String ->
                value.lowercase(Locale.getDefault()) in emulatorHardware
            },
            "ro.build.flavor" to { value: String ->
                val lower = value.lowercase(Locale.getDefault())
                lower.contains("vbox") || lower.contains("sdk_gphone")
            },
            "ro.product.model" to { value: String ->
                val lower = value.lowercase(Locale.getDefault())
                lower.contains("google_sdk") || lower.contains("emulator")
                        || lower.contains("android sdk built for x86")
            },
            "ro.product.manufacturer" to { value: String ->
                val lower = value.lowercase(Locale.getDefault())
                lower.contains("genymotion") || lower.contains("netease")
            },
            "ro.product.board" to { value: String ->
                val lower = value.lowercase(Locale.getDefault())
                lower.contains("android") || lower.contains("goldfish")
            },
            "ro.board.platform" to { value: String ->
                value.lowercase(Locale.getDefault()).contains("android")
            },
            "gsm.version.baseband" to { value: String ->
                value.contains("1.0.0.0")
            }
        )
        var isEmulator = false
        var suspectCount = 0
        // For each key, a null value builds code 0, a matcher hit builds 1 and a miss builds 2. A
        // result.a of 1 marks an emulator and breaks; 0 adds a suspect. Example: ro.hardware
        // reading "vbox86" is in emulatorHardware, so the loop stops and every later check is
        // skipped.
        for ((key, matcher) in propertyChecks) {
            val value = o_2.a(key)
            val result = if (value == null) m_2(0) else m_2(if (matcher(value)) 1 else 2)
            if (result.a == 1) {
                isEmulator = true
                break
            }
            if (result.a == 0) {
                suspectCount++
            }
        }
        // These signals run only if no property matched; each missing camera-flash, camera or
        // bluetooth feature adds one suspect.
        if (!isEmulator) {
            if (!context.packageManager.hasSystemFeature("android.hardware.camera.flash")) {
                suspectCount++
            }
            if (!context.packageManager.hasSystemFeature("android.hardware.camera")) {
                suspectCount++
            }
            if (!context.packageManager.hasSystemFeature("android.hardware.bluetooth")) {
                suspectCount++
            }
            var process: Process? = null
            var output: BufferedOutputStream? = null
            var input: BufferedInputStream? = null
            // Runs cat through an sh process. The newline (byte 10) ends the command and closing
            // stdin lets the shell exit, so waitFor returns before the output is read. Any
            // exception yields null.
            val cgroup: String? = try {
                process = Runtime.getRuntime().exec("sh")
                output = BufferedOutputStream(process.outputStream)
                input = BufferedInputStream(process.inputStream)
                output.write("cat /proc/self/cgroup".toByteArray())
                output.write(10)
                output.flush()
                output.close()
                process.waitFor()
                f0_2.a(input)
            } catch (e: Exception) {
                null
            } finally {
                try {
                    output?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                try {
                    input?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                process?.destroy()
            }
            // A null cgroup result counts as one suspect.
            if (cgroup == null) {
                suspectCount++
            }
            // Up to 11 suspects are possible: 7 properties, 3 features and cgroup. Three or fewer
            // sends xh_maybe_emulator with the count, even 0, and four or more is treated as an
            // emulator. Example: two missing properties plus no flash and no bluetooth gives 4, so
            // only xh_is_emulator is sent.
            if (suspectCount <= 3) {
                val suspectParams = HashMap<String, Any?>()
                suspectParams["suspectCount"] = suspectCount
                AppState.reportEvent("xh_maybe_emulator", suspectParams, false)
            } else {
                isEmulator = true
            }
        }
        if (isEmulator) {
            AppState.reportEvent("xh_is_emulator", null, false)
        }

        // A non-empty list from a_2.a is joined with a trailing comma and sent as acb_ss; for
        // example, items x and y give "x,y,".
        val acbList = a_2.a(AppState.application)
        if (!acbList.isEmpty()) {
            val acbParams = HashMap<String, Any?>()
            val acbBuilder = StringBuilder()
            for (item in acbList) {
                acbBuilder.append(item)
                acbBuilder.append(",")
            }
            acbParams["acb_ss"] = acbBuilder
            AppState.reportEvent("xh_is_acb_enabled", acbParams, false)
        }
        // These are two separate VPN signals: j0_2.a() sends xh_is_vpn2, and a VPN transport on
        // the active network sends xh_is_vpn. Both can fire.
        if (j0_2.a()) {
            AppState.reportEvent("xh_is_vpn2", null, false)
        }
        val connectivityManager = AppState.application.getSystemService(ConnectivityManager::class.java)
        if (connectivityManager != null) {
            val activeNetwork = connectivityManager.activeNetwork
            if (activeNetwork != null) {
                val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    AppState.reportEvent("xh_is_vpn", null, false)
                }
            }
        }
        // Both settings default to 0 when absent, so only an explicit non-zero value reports.
        if (Settings.Secure.getInt(AppState.application.contentResolver, "development_settings_enabled", 0) != 0) {
            AppState.reportEvent("xh_is_development_enabled", null, false)
        }
        if (Settings.Global.getInt(AppState.application.contentResolver, Settings.Global.ADB_ENABLED, 0) != 0) {
            AppState.reportEvent("xh_is_adb_enabled", null, false)
        }
        // Registered after all device events and kept in AppState; each run of this method
        // registers a new instance.
        AppState.lifecycleCallbacks = LifecycleCallbacks().also { AppState.application.registerActivityLifecycleCallbacks(it) }
        // An empty oaid triggers a FunOpenIDSdk request and an early return, so onOaidUpdated runs
        // only when a non-empty value is present.
        val oaid = configOaid ?: ""
        AppState.oaid = oaid
        if (TextUtils.isEmpty(oaid)) {
            FunOpenIDSdk.requestOaid(app, b(9))
            return
        }
        AppState.onOaidUpdated()
    }

    /**
     * PaySdk is initialized with logging off and the push config from subConfig. The Honor calls
     * follow only when isSupportHonorPay() is true and a HonorInitConfig was given, and the
     * sandbox flag mirrors isDebug.
     */
    private fun initPaySdk(env: Env, isDebug: Boolean, honorInitConfig: HonorInitConfig?) {
        PaySdk.init(
            application, PayConfig(
                isDebug = isDebug,
                env = env,
                enableLog = false,
                pushConfig = subConfig.pushConfig
            )
        )
        if (PaySdkManager.isSupportHonorPay()) {
            honorInitConfig?.run {
                PaySdk.initHonor(appId, cpId, callback)
                PaySdk.setHonorSandBoxTest(isDebug)
            }
        }

    }

    /**
     *
     * @param app              宿主 Application
     * @param config           订阅配置
     * @param initListener     初始化回调
     * @param privacyProvider  隐私参数提供者，可为空
     */
    fun init(
        app: Application, config: SubConfig, initListener: InitListener,
        privacyProvider: PrivacyProvider? = null
    ) {
        // These assignments must come first because initFunReport and initPaySdk read the lateinit
        // application and subConfig.
        application = app
        subConfig = config
        this.privacyProvider = privacyProvider
        this.isDeBug = config.isDebug
        if (config.isDebug) {
            SubLogger.log(TAG, "配置项参数 config->${config}")
        }
        AppHolder.application = application
        SubInitManager.initListener = initListener
        val networkChecker = NetworkMonitor.get()
        val networkCallback = networkChecker.networkCallback
        // registerDefaultNetworkCallback exists from API 24, so older devices skip registration,
        // as does a null callback or ConnectivityManager.
        if (networkCallback != null && Build.VERSION.SDK_INT >= 24) {
            networkChecker.connectivityManager?.registerDefaultNetworkCallback(networkCallback)
        }
        // Reporting runs before pay. An empty baseTk throws in initFunReport and stops init before
        // PaySdk, initOaId and initAntiFraud.
        initFunReport(subConfig.isDebug, subConfig.versionCode)
        initPaySdk(subConfig.env, subConfig.isDebug, subConfig.honorInitConfig)
        initListener.initOaId()
        initListener.initAntiFraud()
    }

    fun isDeBug(): Boolean {
        return isDeBug
    }

    /**
     * Throws UninitializedPropertyAccessException if called before init, since subConfig is
     * lateinit.
     */
    fun isForceLoginPay(): Boolean {
        return subConfig.isForceLoginPay
    }
}
