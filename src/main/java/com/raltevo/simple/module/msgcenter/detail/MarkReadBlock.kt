/*
 * Packs the mark-read call for one push message into a CoroutineBuilder, setting the work block,
 * the success check and the error mapping that rxLaunch then runs.
 */
package com.raltevo.simple.module.msgcenter.detail

import com.tools.pay.PayPush
import com.tools.pay.entity.PushMessage
import com.raltevo.simple.utils.CoroutineBuilder

/**
 * Marks the given push message as read through PayPush.
 */
class MarkReadBlock(val pushMessage: PushMessage) :
    (CoroutineBuilder) -> Unit {
    override fun invoke(builder: CoroutineBuilder) {
        builder.block = {
            PayPush.markRead(pushMessage.id)
        }
        // The check is true only when markRead returns exactly true, so false or null gives false.
        builder.onSuccess = {
            it == true
        }
        builder.onError = {
            it.message
        }
    }
}
