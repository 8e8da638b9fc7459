// Stand-in for the pay SDK's Huawei HMS account/IAP bridge (com.tools.pay.platform, Huawei part).
// HMS is not present here: sign-in fails, no purchase is owned, no trial runs.
package com.tools.pay.platform

import android.app.Activity
import com.tools.pay.LoginListener
import com.tools.pay.PaySdk
import com.tools.pay.entity.Sku

fun PaySdk.loginHuawei(activity: Activity, listener: LoginListener?) {
    listener?.onStart()
    listener?.onError(PaySdk.CODE_UNAVAILABLE, "huawei login unavailable", "")
}

/** No HMS Core to check or update. */
fun PaySdk.checkHMSCore(activity: Activity) {}

/** No HMS subscription page to open. */
fun PaySdk.openHuaweiSubscriptionPage(activity: Activity, skuCode: String?) {}

suspend fun PaySdk.queryHuaweiOwnedPurchases(skuType: Int): List<String> = emptyList()

fun isHuaweiOnTrial(sku: Sku): Boolean = false
