package com.tools.pay.net

/**
 * Envelope of the pay server's answers: a message (code 200 means success) and the result.
 */
data class BaseResponse<T>(val message: Message?, val result: T?) {

    data class Message(val code: Int, val messageInfo: String?) {
        fun isSuccess(): Boolean = code == 200
    }
}
