/*
 * PaySdkManager puts one front over PaySdk for the pay screens. Huawei and Honor calls first check
 * PayUtils to see whether the device supports that channel. Price helpers turn sku amounts into
 * strings with PriceFormatUtil and pass them to optional callbacks. querySubscribeInfo asks
 * channels 5, 1 and 7 at once and picks one renewing channel. perLoadProduct saves each page's sku
 * list in SkuDataHolder under the page key, and the clear methods later remove those entries and
 * the stored user info.
 */
package com.base.subscribe

import android.app.Activity
import androidx.annotation.Keep
import app.sub.SubLogger
import app.sub.PriceFormatUtil
import app.sub.SkuPriceCallback
import app.sub.SkuTagPriceCallback
import app.sub.ErrorHandlerContext
import com.base.subscribe.manager.SkuDataHolder
import com.base.subscribe.sp.UserInfoSp
import com.base.subscribe.utils.mainScope
import com.tools.pay.LoginListener
import com.tools.pay.PaySdk
import com.tools.pay.entity.Sku
import com.tools.pay.platform.checkHMSCore
import com.tools.pay.platform.loginHonor
import com.tools.pay.platform.loginHuawei
import com.tools.pay.platform.openHuaweiSubscriptionPage
import com.tools.pay.platform.queryHonorOwnedPurchases
import com.tools.pay.platform.queryHuaweiOwnedPurchases
import com.tools.pay.utils.PayUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * 对外暴露的支付SDK管理类
 *
 * 管理商品查询、华为/荣耀支付能力检测、登录等功能
 */
@Keep
object PaySdkManager {

    /**
     * Page keys used as the page argument of perLoadProduct and as the pageType of getTimerTag.
     */
    val PAGE_MULTIPLE = "page1"
    val PAGE_EXIT_DIALOG = "page2"
    val PAGE_UN_PAY_DIALOG = "page3"
    val PAGE_SINGLE = "page4"
    val PAGE_DISCOUNT = "page5"


    private const val TAG = "PaySdkManager"

    const val CODE_ALREADY_IS_VIP = "H3017"

    /**
     * 判断是否支持荣耀支付
     */
    fun isSupportHonorPay(): Boolean {
        return PayUtils.isSupportHonorPay()
    }

    /**
     * 判断是否支持华为支付
     */
    fun isSupportHuaweiPay(): Boolean {
        return PayUtils.isSupportHuaweiPay()
    }

    /**
     * 是否永久会员
     */
    fun isForeverVipSku(sku: Sku?): Boolean {
        // Only customBusinessType 4 counts, and a null sku gives false because null == 4 is false.
        return sku?.customBusinessType == 4
    }

    /**
     * 是否需要展示原价充当占位，sku.price > 0 时需要
     */
    fun isNeedOriginalPricePlaceholder(sku: Sku?): Boolean {
        // A null sku, or a price of 0 or below, gives false. For example, price 1990 gives true.
        sku?.let {
            if (sku.price > 0) {
                return true
            }
        }
        return false
    }

    /**
     * 是否需要查询第三方—华为、荣耀等的Sku
     * 渠道：5 华为，7 荣耀
     */
    fun isNeedQueryThirdSku(supportPayChanelList: List<Int>): Boolean {
        // A channel counts only when it is in the list and the device supports it. For example,
        // listOf(1, 5) on a device without Huawei support gives false.
        return when {
            supportPayChanelList.contains(5) && isSupportHuaweiPay() -> true
            supportPayChanelList.contains(7) && isSupportHonorPay() -> true

            else -> false
        }
    }

    fun isHuaWeiSku(payChancel: Int): Boolean{
        return 5 == payChancel
    }

    fun isHonorSku(payChancel: Int): Boolean{
        return 7 == payChancel
    }

    /**
     * 获取原金额
     */
    fun getOriginalPrice(sku: Sku?, callback: ((String) -> Unit)? = null) {
        sku?.let {
            // The original price gets a "¥" prefix, unlike the other two price helpers. With a
            // null sku the callback is never called, so a caller waiting for it gets nothing.
            callback?.invoke("¥" + PriceFormatUtil.changeF2Y(sku.price.toString()))
        }
    }

    /**
     * 获取展示的金额
     */
    fun getShowPrice(sku: Sku?, callback: ((String) -> Unit)? = null) {
        sku?.let {
            // The show price has no currency prefix. If the prefix is needed, the caller must add
            // it.
            callback?.invoke(PriceFormatUtil.changeF2Y(sku.showPrice.toString()))
        }
    }

    /**
     * 获取续费的金额
     */
    fun getAutoSubPrice(sku: Sku?, callback: ((String) -> Unit)? = null) {
        sku?.let {
            callback?.invoke(PriceFormatUtil.changeF2Y(sku.subscribePrice.toString()))
        }
    }


    /**
     * 获取SKU的标签信息
     */
    fun getSkuTag(sku: Sku?, callback: ((String) -> Unit)? = null) {
        // SkuPriceCallback gets the "¥"-prefixed original price and decides what it passes on to
        // callback.
        getOriginalPrice(sku, SkuPriceCallback(sku, callback))
    }

    /**
     * 获取定时器类型的标签信息
     */
    fun getTimerTag(sku: Sku?, pageType: String, callback: ((String) -> Unit)? = null) {
        // Same path as getSkuTag, but pageType, such as PAGE_SINGLE, also goes to
        // SkuTagPriceCallback.
        getOriginalPrice(sku, SkuTagPriceCallback(sku, pageType, callback))
    }

    /**
     * 查询华为已购商品
     * @param skuType 商品类型
     */
    suspend fun queryHuaweiOwnedPurchases(skuType: Int): List<String> {
        return if (isSupportHuaweiPay()) {
            PaySdk.queryHuaweiOwnedPurchases(skuType)
        } else {
            // An unsupported device gets a one-element list holding an empty string, not an empty
            // list, so an isEmpty check on the result sees data.
            listOf("")
        }
    }

    /**
     * 查询荣耀已购商品
     * @param skuType 商品类型
     */
    suspend fun queryHonorOwnedPurchases(skuType: Int): List<String> {
        return if (isSupportHonorPay()) {
            PaySdk.queryHonorOwnedPurchases(skuType)
        } else {
            listOf("")
        }
    }

    /**
     * 查询订阅信息，回调是否续订中及对应渠道（7 荣耀，5 华为，1 支付宝，-1 无）
     */
    fun querySubscribeInfo(scope: CoroutineScope, onRes: (isRenewal: Boolean, type: Int) -> Unit) {
        scope.launch {
            // coroutineScope makes a failed query cancel its siblings and rethrow, and runCatching
            // then reports false, -1. runCatching also catches cancellation of scope, so onRes
            // still runs in that case.
            runCatching { coroutineScope {
                // The three queries run at the same time. The awaits below only collect their
                // results, so their order does not change timing.
                val awaitHuaWei = async { PaySdk.querySubscribeInfo(5) }

                val awaitZhiFuBao = async { PaySdk.querySubscribeInfo(1) }

                val awaitHonor = async { PaySdk.querySubscribeInfo(7) }

                val huaWeiPluginSubInfo = awaitHuaWei.await()
                val zhiFuBaoSubInfo = awaitZhiFuBao.await()
                val honorPluginSubInfo = awaitHonor.await()

                // Only renewalStatus 1 counts as renewing. A null info counts as not renewing.
                val isHuaWeiPaySubscribeSku = (huaWeiPluginSubInfo?.renewalStatus == 1)
                val isHonorPaySubscribeSku = (honorPluginSubInfo?.renewalStatus == 1)
                val isZhiFuBaoPaySubscribeSku = (zhiFuBaoSubInfo?.renewalStatus == 1)

                // If several channels are renewing, Honor beats Huawei and Huawei beats Alipay.
                // For example, Huawei and Alipay both at 1 gives 5.
                val type = when {
                    isHonorPaySubscribeSku -> 7
                    isHuaWeiPaySubscribeSku -> 5
                    isZhiFuBaoPaySubscribeSku -> 1
                    else -> -1
                }
                onRes(type != -1, type)
            } }.onFailure {
                onRes(false, -1)
            }

        }
    }

    /**
     * 预加载商品，查询页面的商品列表并保存到本地，根据支付渠道决定是否同时查询其他渠道商品
     * 返回List<Sku>
     */
    suspend fun perLoadProduct(
        page: String,
        payChanelList: List<Int> = listOf(1),
    ): List<Sku> {

        // The default listOf(1) gives false, so only the page's own skus are queried.
        val isAutoQueryThirdSku = isNeedQueryThirdSku(payChanelList)
        SubLogger.d(TAG, "预加载的 Page = $page , isAutoQueryThirdSku = $isAutoQueryThirdSku")

        // ------------只有某些地方需要查询华为商品-----------------
        val querySkuList = PaySdk.querySkus(page, isAutoQueryThirdSku)
        // The list is saved under page before it is returned, so clearLocalDataByPage(page) later
        // removes the same entry.
        SkuDataHolder.saveLocalDataList(page, querySkuList)
        return querySkuList
    }

    /**
     * 强制登录华为获取登录态（未判断环境）
     */
    fun forceLoginHuaWeiWithoutCheckEnv(activity: Activity, loginListener: LoginListener?) {
        PaySdk.loginHuawei(activity, loginListener)
    }

    /**
     * 强制登录荣耀获取登录态（未判断环境）
     */
    fun forceLoginHonorWithoutCheckEnv(activity: Activity, loginListener: LoginListener?) {
        PaySdk.loginHonor(activity, loginListener)
    }

    /**
     * 登录华为获取登录态
     */
    fun loginHuaWei(activity: Activity, loginListener: LoginListener?) {
        // On an unsupported device nothing happens, and loginListener is never called.
        if (isSupportHuaweiPay()) {
            PaySdk.loginHuawei(activity, loginListener)
        }
    }

    /**
     * 登录荣耀获取登录态
     */
    fun loginHonor(activity: Activity, loginListener: LoginListener?) {
        if (isSupportHonorPay()) {
            PaySdk.loginHonor(activity, loginListener)
        }
    }

    /**
     * 提醒用户更新华为应用包
     */
    fun checkHuaWeiAppUpdate(activity: Activity) {
        if (isSupportHuaweiPay()) {
            PaySdk.checkHMSCore(activity)
        }
    }

    /**
     * 通知支付SDK登录成功
     */
    fun onLoginSuccess() {
        PaySdk.onLoginSuccess()
    }


    /**
     * 打开华为包月页面
     */
    fun openHuaWeiSubscriptionPage(activity: Activity, skuCode: String?) {
        if (isSupportHuaweiPay()) {
            PaySdk.openHuaweiSubscriptionPage(activity, skuCode)
        }
    }

    fun clearTestVip(onClear: () -> Unit) {
        // The steps run in order on Main: clear VIP in the SDK, clear local user info, re-query
        // the user, then call onClear. If a step throws, the steps after it are skipped and
        // onClear does not run.
        mainScope.launch(ErrorHandlerContext(null) + Dispatchers.Main) {
            PaySdk.clearVip()
            clearLocalUserInfo()
            UserManager.queryUser()
            onClear.invoke()
        }
    }

    //清除本地数据 & 页面Key
    fun clearLocalDataByPage(page: String) {
        SkuDataHolder.clear(page)
    }

    fun clearAllLocalData() {
        SkuDataHolder.clearAll()
    }

    fun clearLocalUserInfo() {
        // Saving null is how the stored user info is cleared.
        UserInfoSp.instance.saveUserInfo(null)
    }
}
