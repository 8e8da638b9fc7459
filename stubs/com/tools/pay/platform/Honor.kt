// Stand-in for the pay SDK's Honor IAP bridge (com.tools.pay.platform, Honor part).
// The Honor SDK is not present: sign-in fails, no purchase is owned.
package com.tools.pay.platform

import android.app.Activity
import com.tools.pay.LoginListener
import com.tools.pay.PaySdk

fun PaySdk.initHonor(appId: String, cpId: String, callback: ((Boolean) -> Unit)?) {
    callback?.invoke(false)
}

fun PaySdk.setHonorSandBoxTest(sandBox: Boolean) {}

fun PaySdk.loginHonor(activity: Activity, listener: LoginListener?) {
    listener?.onStart()
    listener?.onError(PaySdk.CODE_UNAVAILABLE, "honor login unavailable", "")
}

suspend fun PaySdk.queryHonorOwnedPurchases(skuType: Int): List<String> = emptyList()
