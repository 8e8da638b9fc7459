package com.raltevo.simple.module.doc

import com.raltevo.simple.bean.DocTransQueryBean
import com.raltevo.simple.bean.TranslatorVipWrapper
import com.raltevo.simple.networkAdapter.DocTransNetAdapter
import kotlin.coroutines.cancellation.CancellationException

/**
 * Loads translation result from remote API.
 */
internal suspend fun queryResult(key: String): TranslatorVipWrapper<DocTransQueryBean>? {
    // Cancellation is rethrown; any other exception from the request is reported as null.
    return try {
        DocTransNetAdapter.docTransApi.queryTranslation(key)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
}
