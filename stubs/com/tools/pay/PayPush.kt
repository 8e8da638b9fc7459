// Stand-in for the pay SDK's push service (com.tools.pay.PayPush). The push server can't be had;
// this is its device end: a message the service delivers (deliver) is kept in the SDK's store and
// handed to the app's own push handler (PushConfig.pushMessageHandler), and getMessageList pages
// the kept messages, unread first and the newest first within each. Nothing arrives unless a test
// or the start delivers it.
package com.tools.pay

import android.content.Context
import com.tools.pay.entity.PushMessage
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object PayPush {

    private val prefs
        get() = PaySdk.context.getSharedPreferences("pay_sdk_stand_in", Context.MODE_PRIVATE)

    private fun load(): List<PushMessage> {
        val array = JSONArray(prefs.getString("push_messages", "[]"))
        return (0 until array.length()).map { i ->
            val o = array.getJSONObject(i)
            PushMessage(o.getLong("id"), o.getString("msg"), o.getString("noticeTime"), o.getBoolean("isRead"))
        }
    }

    private fun save(messages: List<PushMessage>) {
        val array = JSONArray()
        messages.forEach {
            array.put(JSONObject().put("id", it.id).put("msg", it.msg).put("noticeTime", it.noticeTime).put("isRead", it.isRead))
        }
        prefs.edit().putString("push_messages", array.toString()).apply()
    }

    /** A message reaches the device: it is kept, then handed to the app's push handler. */
    fun deliver(msg: String): PushMessage {
        val messages = load()
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(Date())
        val message = PushMessage((messages.maxOfOrNull { it.id } ?: 0) + 1, msg, time)
        save(messages + message)
        PaySdk.payConfig.pushConfig?.pushMessageHandler?.onNewMessage(message)
        return message
    }

    suspend fun getMessageList(page: Int, pageSize: Int): List<PushMessage>? {
        val messages = load().sortedWith(compareBy<PushMessage> { it.isRead }.thenByDescending { it.id })
        val from = (page - 1) * pageSize
        if (from < 0 || from >= messages.size) return emptyList()
        return messages.subList(from, minOf(messages.size, from + pageSize)).toList()
    }

    suspend fun markRead(id: Long): Boolean {
        val messages = load()
        if (messages.none { it.id == id }) return false
        save(messages.map { if (it.id == id) it.copy(isRead = true) else it })
        return true
    }

    fun setNotificationSwitch(enable: Boolean) {
        PaySdk.context.getSharedPreferences("pay_sdk_stand_in", Context.MODE_PRIVATE)
            .edit().putBoolean("notification_switch", enable).apply()
    }
}
