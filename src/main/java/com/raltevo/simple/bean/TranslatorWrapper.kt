/*
 * Succeeds only when a Message is present and its code equals 200.
 */
package com.raltevo.simple.bean

data class TranslatorWrapper<T>(
    val result: T,
    val message: Message?
) {
    val isSuccessful: Boolean
        get() = message != null && this.message.code == SUCCESS_CODE

    companion object {
        const val SUCCESS_CODE = 200
    }
}
