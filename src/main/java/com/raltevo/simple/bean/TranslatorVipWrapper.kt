/*
 * Pairs a result with a return code; ret 200 counts as success.
 */
package com.raltevo.simple.bean

data class TranslatorVipWrapper<T>(
    val result: T,
    val ret: Int,
    val serverTime: Long,
) {
    val isSuccessful get() = ret == SUCCESS_CODE

    companion object {
        const val SUCCESS_CODE = 200
    }
}
