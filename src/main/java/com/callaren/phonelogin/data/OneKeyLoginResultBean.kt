package com.callaren.phonelogin.data

/**
 * Answer of the login and SMS requests; message.code 200 means success.
 */
data class OneKeyLoginResultBean(val message: Message?) {
    data class Message(val code: Int, val messageInfo: String?)
}
