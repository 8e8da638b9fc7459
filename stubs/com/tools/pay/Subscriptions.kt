// Part of the pay SDK stand-in (com.tools.pay.PaySdk): the subscription that a VIP holds. Billing is
// not rebuilt, so the only subscriber is the VIP that a test's own PaySdk.setTestVip(true) makes: it
// holds the catalogue's first subscription product, bought through that product's pay channel when
// the stand-in first saw it VIP, and renewing until it is cancelled. Nothing is charged or refunded.
package com.tools.pay

import android.content.SharedPreferences
import com.tools.pay.entity.Sku
import com.tools.pay.entity.SubscribeInfo
import com.tools.pay.entity.SubscribeRecord
import com.tools.pay.net.BaseResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

internal class Subscription(val sku: Sku, val start: Long, val renewing: Boolean) {
    val end: Long get() = start + TimeUnit.DAYS.toMillis(sku.days.toLong())
}

internal object Subscriptions {

    /** The VIP's subscription, null for a user who is not VIP. */
    fun of(prefs: SharedPreferences?, catalog: List<Sku>): Subscription? {
        if (prefs?.getBoolean("test_vip", false) != true) return null
        val sku = catalog.firstOrNull { it.skuType == 2 } ?: return null
        if (!prefs.contains("sub_start")) prefs.edit().putLong("sub_start", System.currentTimeMillis()).apply()
        return Subscription(sku, prefs.getLong("sub_start", 0L), !prefs.getBoolean("sub_renewal_off", false))
    }

    fun info(sub: Subscription?, payChannel: Int): SubscribeInfo? = sub?.takeIf { it.sku.payChannel == payChannel }?.let {
        SubscribeInfo(it.sku.payChannel, it.sku.subscribePrice.toString(), it.end.toString(), if (it.renewing) 1 else 0)
    }

    fun records(it: Subscription, appName: String): List<SubscribeRecord> {
        val order = "${it.sku.skuId}_${it.start}"
        val record = SubscribeRecord(
            title = it.sku.name, appName = appName, channel = it.sku.payChannel,
            channelStr = channelName(it.sku.payChannel), payOrderId = order, transactionId = order,
            payTimeStr = date(it.start), vipStartTimeStr = date(it.start), vipEndTimeStr = date(it.end),
            skuDays = it.sku.days, refundOrderStatus = 3, vipExpireStatus = 1
        )
        return listOf(record)
    }

    /** Turns the renewal off; refused when the channel holds no renewing subscription. */
    fun cancel(prefs: SharedPreferences?, sub: Subscription?, payChannel: Int): BaseResponse<Any> =
        if (sub != null && sub.renewing && sub.sku.payChannel == payChannel) {
            prefs?.edit()?.putBoolean("sub_renewal_off", true)?.apply()
            BaseResponse(BaseResponse.Message(200, null), null)
        } else {
            BaseResponse(BaseResponse.Message(PaySdk.CODE_UNAVAILABLE, "no renewing subscription"), null)
        }

    private fun channelName(channel: Int): String = when (channel) {
        0 -> "WeChat Pay"
        1 -> "Alipay"
        5 -> "Huawei"
        7 -> "Honor"
        else -> channel.toString()
    }

    private fun date(millis: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(millis))
}
