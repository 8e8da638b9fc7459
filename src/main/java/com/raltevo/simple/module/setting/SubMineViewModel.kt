package com.raltevo.simple.module.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tools.pay.PayPush

/**
 * The settings screen's state: the personal-recommendation switch, the notification switch
 * request (-1 none yet, 1 on, 0 off) and the message centre's unread count.
 */
class SubMineViewModel : ViewModel() {

    val pushEnabled = MutableLiveData<Boolean>()

    val unreadCount = MutableLiveData(-1)

    /**
     * Counts the unread push messages page by page and hands the count on; a failed load hands
     * nothing on, so the badge keeps what it shows.
     */
    suspend fun pushUnreadNum(onCount: (Int) -> Unit) {
        val count = runCatching {
            var page = 1
            var unread = 0
            while (true) {
                val messages = PayPush.getMessageList(page, PAGE_SIZE) ?: break
                unread += messages.count { !it.isRead }
                if (messages.size < PAGE_SIZE) break
                page++
            }
            unread
        }
        count.onSuccess(onCount)
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
