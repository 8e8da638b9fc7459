package com.base.subscribe.bean

import androidx.annotation.Keep

/**
 * Local copy of the signed-in user. vipExpireTimeTimestamp is -1 for a lifetime VIP, otherwise the
 * end of the VIP time in milliseconds (0 when not VIP).
 */
@Keep
data class UserInfo(
    val userId: String? = null,
    val name: String? = null,
    val nickName: String? = null,
    val avatar: String? = null,
    val isVip: Boolean = false,
    val isForeverVip: Boolean = false,
    val vipExpireTimeTimestamp: Long = 0L
)
