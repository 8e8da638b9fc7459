package com.raltevo.simple.module.doc

import com.raltevo.simple.bean.DocTransQueryBean
import com.raltevo.simple.bean.TranslatorVipWrapper
import com.raltevo.simple.networkAdapter.DocTransNetAdapter

/**
 * Loads translation result from remote API.
 */
internal suspend fun queryResult(key: String): TranslatorVipWrapper<DocTransQueryBean>? {
    // Any exception from the request is swallowed and reported as null.
    return try {
        DocTransNetAdapter.docTransApi.queryTranslation(key)
    } catch (e: Exception) {
        null
    }
}
