/*
 * An OkHttp callback that turns one HTTP answer into a StrategyResult or null and resumes a
 * suspended caller with it. Each of onFailure and onResponse resumes the continuation once, and
 * only while it is still active.
 */
package com.tools.pay

import com.google.gson.reflect.TypeToken
import com.tools.pay.entity.StrategyResult
import com.tools.pay.net.BaseResponse
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

/**
 * Resumes with the pay strategy answer. Network failure, a non-2xx status, an empty body or bad
 * JSON all give null.
 */
class IpBlackCallback(private val continuation: CancellableContinuation<StrategyResult?>) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        // This is skipped once the coroutine has been cancelled or already resumed.
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        var result: StrategyResult? = null
        val json = try {
            // use closes the response on every path, and a non-2xx status gives a null body and so
            // an empty string.
            response.use { r -> r.takeIf { it.isSuccessful }?.body?.string().orEmpty() }
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
        if (json.isNotEmpty()) {
            try {
                // The anonymous TypeToken keeps the generic type, so Gson builds a
                // BaseResponse<StrategyResult>. Only its result field is read, and the message is
                // not consulted.
                result = GsonProvider.gson().fromJson<BaseResponse<StrategyResult>>(
                    json, object : TypeToken<BaseResponse<StrategyResult>>() {}.type
                )?.result
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
