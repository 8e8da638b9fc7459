// Stand-in for the maker's pay/login SDK (com.tools.pay.PaySdk, a jar that is not served).
// Billing is not rebuilt: nothing is ever paid, no user is VIP unless a test's own call
// (setTestVip) says so; sign-in providers (Alipay/Huawei/Honor) are not available here, so their
// login calls fail. The device has a visitor user; a sign-in reported by the host (onLoginSuccess)
// makes it a signed-in user, still not VIP.
package com.tools.pay

import android.app.Activity
import android.app.Application
import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import com.tools.pay.entity.FunctionalPlanGroup
import com.tools.pay.entity.Sku
import com.tools.pay.entity.SubscribeInfo
import com.tools.pay.entity.SubscribeRecord
import com.tools.pay.entity.User
import com.tools.pay.net.BaseResponse
import com.tools.pay.utils.PayTool
import java.util.UUID

object PaySdk {

    /** Error code the stand-in gives for every payment and third-party sign-in. */
    const val CODE_UNAVAILABLE = -1

    private lateinit var app: Application

    lateinit var payConfig: PayConfig
        private set

    val context: Context
        get() = app

    private val prefs: SharedPreferences?
        get() = if (::app.isInitialized) app.getSharedPreferences("pay_sdk_stand_in", Context.MODE_PRIVATE) else null

    fun init(application: Application, config: PayConfig) {
        app = application
        payConfig = config
        PayTool.prepare()
    }

    /** Not paid: the stand-in has no billing service, so every payment fails. */
    fun pay(activity: Activity, sku: Sku, onSuccess: (Sku) -> Unit, onFail: (Int, String) -> Unit) {
        onFail(CODE_UNAVAILABLE, "billing unavailable")
    }

    /** The products a billing service would hold for this app (catalog.json beside this file), for every page. */
    suspend fun querySkus(page: String, queryThirdSku: Boolean = false): List<Sku> =
        PaySdk::class.java.getResourceAsStream("catalog.json")!!.reader().use {
            GsonProvider.gson.fromJson(it, Array<Sku>::class.java).toList()
        }

    private suspend fun subscription(): Subscription? = Subscriptions.of(prefs, querySkus(""))

    suspend fun querySubscribeInfo(payChannel: Int): SubscribeInfo? = Subscriptions.info(subscription(), payChannel)

    suspend fun querySubscribeRecord(): List<SubscribeRecord>? =
        subscription()?.let { Subscriptions.records(it, app.applicationInfo.loadLabel(app.packageManager).toString()) } ?: emptyList()

    suspend fun isOnSubscribe(): Boolean = subscription()?.renewing == true

    suspend fun cancelSubscribe(payChannel: Int): BaseResponse<Any>? = Subscriptions.cancel(prefs, subscription(), payChannel)

    suspend fun refund(payOrderId: String, payChannel: Int): BaseResponse<Any>? = null

    suspend fun queryFunctionalPlanGroup(): FunctionalPlanGroup? = null

    /** The test-VIP grant of the real SDK is not stood in: it grants nothing. */
    suspend fun addVipDay(code: String, key: String): Boolean = false

    suspend fun clearVip() {
        setTestVip(false)
    }

    /** Only tests call this; nothing in the app does. */
    fun setTestVip(vip: Boolean) {
        prefs?.edit()?.putBoolean("test_vip", vip)?.apply()
    }

    fun loginAlipay(activity: Activity, listener: LoginListener?) {
        listener?.onStart()
        listener?.onError(CODE_UNAVAILABLE, "alipay login unavailable", "")
    }

    /** The host reports a finished sign-in: from now on there is a signed-in, non-VIP user. */
    fun onLoginSuccess() {
        prefs?.edit()?.putBoolean("login", true)?.apply()
    }

    /** Without init (no SDK) nobody is signed in. */
    fun isLogin(): Boolean = prefs?.getBoolean("login", false) == true

    /**
     * The device's user: a visitor until a sign-in, VIP only when a test said so. Null before
     * init.
     */
    suspend fun queryUser(): User? {
        val p = prefs ?: return null
        var id = p.getString("user_id", null)
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "")
            p.edit().putString("user_id", id).apply()
        }
        return User(id, p.getBoolean("test_vip", false), subscription()?.end ?: 0L)
    }

    suspend fun logout(): Boolean {
        prefs?.edit()?.remove("login")?.apply()
        return true
    }

    suspend fun clearAll() {
        prefs?.edit()?.clear()?.apply()
    }

    private var loading: ProgressDialog? = null

    fun showLoading(activity: Activity) {
        if (loading?.isShowing == true) return
        loading = ProgressDialog(activity).apply { setCancelable(false); show() }
    }

    fun hideLoading(activity: Activity) {
        loading?.dismiss()
        loading = null
    }
}
