/*
 * Runs an Alipay payment for the order string on the IO dispatcher, reports an event named after
 * the outcome, then switches to the main thread to pass the status to reportAliPayStatus. The
 * status travels between the two withContext blocks through a shared holder. Any exception in the
 * IO block is swallowed, so the main-thread step always runs with whatever status was last stored.
 */
package com.tools.pay

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.tools.pay.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

suspend fun Activity.payWithAliPay(orderInfo: String) {

    // Starts as "" so that reportAliPayStatus still gets a non-null value if payV2 throws before
    // the status is read.
    val resultStatusRef = Ref.ObjectRef<String>().also { it.element = "" }

    withContext(Dispatchers.IO) {
        // Swallows failures from the SDK, the JSON parsing and Reporter alike; no error reaches
        // the caller.
        runCatching {

            val alipay = PayTask(this@payWithAliPay)
            val result = alipay.payV2(orderInfo, true)
            Logger.d("aliPay result $result")
            // A missing resultStatus key becomes "", which falls into the else branch below.
            resultStatusRef.element = result["resultStatus"].orEmpty()
            val failReason: String
            val extra = when (resultStatusRef.element) {
                "9000" -> {
                    failReason = "pay_ali_suc"
                    null
                }

                "6001" -> {
                    failReason = "pay_ali_cancel"
                    null
                }

                else -> {
                    // Stays "" when the nested result is missing or unparsable, so the fallback on
                    // the fail reason applies.
                    var code = ""
                    val msgMap = runCatching {
                        val resultJson = result["result"]
                        resultJson?.let {
                            val rep = GsonProvider.gson().fromJson(
                                it,
                                JsonObject::class.java
                            ).getAsJsonObject("alipay_trade_app_pay_response")
                            val codeElement: JsonElement = rep.get("code")
                            // asString throws for a non-primitive element, so the code falls back
                            // to "" instead of failing the whole parse.
                            code = try {
                                codeElement.asString
                            } catch (e: Exception) {
                                ""
                            }
                            val msgElement: JsonElement = rep.get("msg")
                            val msg = try {
                                msgElement.asString
                            } catch (e: Exception) {
                                ""
                            }
                            mapOf(
                                "msg" to msg,
                            )
                        }
                    }.getOrNull()
                    // The nested code wins over the status: code "X1" gives "pay_ali_fail_X1",
                    // while an empty code with status "4000" gives "pay_ali_fail_4000".
                    failReason = "pay_ali_fail_" + code.ifEmpty { resultStatusRef.element }
                    msgMap
                }
            }
            Reporter.onEvent(failReason, extra)
        }
    }

    withContext(Dispatchers.Main) {
        reportAliPayStatus(resultStatusRef)
    }
}
