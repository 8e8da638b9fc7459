package com.raltevo.simple.module.doc

import com.raltevo.simple.bean.TranslatorVipWrapper
import com.raltevo.simple.networkAdapter.DocTransNetAdapter

/**
 * Loads translation result from remote API.
 */
private suspend fun queryResult(key: String): TranslatorVipWrapper? {
    // Any exception from the request is swallowed and reported as null.
    return try {
        DocTransNetAdapter.getDocTransApi().queryDocTransResult(key)
    } catch (e: Exception) {
        null
    }
}
