// Stand-in for the pay SDK's push message store (com.tools.pay.PayPush). No push service runs
// here, so the store holds only what was received (nothing) and the switch the user set.
package com.tools.pay

import android.content.Context
import com.tools.pay.entity.PushMessage

object PayPush {

    private val messages = ArrayList<PushMessage>()

    suspend fun getMessageList(page: Int, pageSize: Int): List<PushMessage>? {
        val from = (page - 1) * pageSize
        if (from < 0 || from >= messages.size) return emptyList()
        return messages.subList(from, minOf(messages.size, from + pageSize)).toList()
    }

    suspend fun markRead(id: Long): Boolean {
        val index = messages.indexOfFirst { it.id == id }
        if (index < 0) return false
        messages[index] = messages[index].copy(isRead = true)
        return true
    }

    fun setNotificationSwitch(enable: Boolean) {
        PaySdk.context.getSharedPreferences("pay_sdk_stand_in", Context.MODE_PRIVATE)
            .edit().putBoolean("notification_switch", enable).apply()
    }
}
