// Stand-in for the pay SDK's push settings and handler (com.tools.pay.PushConfig, PushMessageHandler).
// Messages reach the handler through the push service's stand-in, PayPush.deliver.
package com.tools.pay

import com.tools.pay.entity.PushMessage

interface PushMessageHandler {
    fun onNewMessage(pushMessage: PushMessage)

    fun onNotificationClick(pushMessage: PushMessage)
}

data class PushConfig(
    val appId: String,
    val appKey: String,
    val pushMessageHandler: PushMessageHandler? = null
)
