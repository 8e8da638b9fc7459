package com.raltevo.simple.service

import com.base.subscribe.PaySdkManager

/**
 * Stateless; each call asks PaySdkManager again, so the channel is never cached.
 */
internal object AppPayChannelManager {

    // Pay channel id: 5 when Huawei pay is supported, otherwise 1.
    @JvmStatic
    fun getPayChannel(): Int {
        return if (PaySdkManager.isSupportHuaweiPay()) 5 else 1
    }
}
