// Stand-ins for the pay SDK's data classes (com.tools.pay.entity.*) that the app reads.
package com.tools.pay.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A subscription's renewal state; renewalStatus 1 means it renews. Amounts are in cents. */
data class SubscribeInfo(
    val payChannel: Int? = null,
    val amount: String? = null,
    val nextTime: String? = null,
    val renewalStatus: Int = 0
)

data class SubscribeRecord(
    val title: String? = null,
    val appName: String? = null,
    val channel: Int = 0,
    val channelStr: String? = null,
    val payOrderId: String? = null,
    val transactionId: String? = null,
    val payTimeStr: String? = null,
    val vipStartTimeStr: String? = null,
    val vipEndTimeStr: String? = null,
    val skuDays: Int = 0,
    val refundOrderStatus: Int = -1,
    val vipExpireStatus: Int = 0
)

@Parcelize
data class PushMessage(
    val id: Long = 0,
    val msg: String? = null,
    val noticeTime: String? = null,
    val isRead: Boolean = false
) : Parcelable

data class FunctionalPlanGroup(val planTypeToCodeMap: Map<String, String>? = null)

/** Answer of the pay strategy endpoint: black 1 when the caller's IP is in a blocked area. */
data class StrategyResult(val black: Int = 0) {
    fun isBlack(): Boolean = black == 1
}
