// Stand-in for the pay SDK's push settings and handler (com.tools.pay.PushConfig, PushMessageHandler).
// The push service itself (Umeng push) is not stood in: no message ever arrives.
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
