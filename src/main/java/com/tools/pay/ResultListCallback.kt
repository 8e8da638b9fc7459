/*
 * Resumes a waiting coroutine with the List<UpdateInfo> found in a BaseResponse, or with null when
 * the request fails, is not successful, has no body or does not parse. Reading happens inside use,
 * so the connection is released before Gson runs.
 */
package com.tools.pay

import com.google.gson.reflect.TypeToken
import com.tools.pay.net.BaseResponse
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

class ResultListCallback(private val continuation: CancellableContinuation<Any?>) :
    Callback {
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        var result: Any? = null
        val json = try {
            // An empty string here stands for "nothing to parse" and short-circuits to a null
            // result.
            response.use { r -> r.takeIf { it.isSuccessful }?.body?.string().orEmpty() }
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
        if (json.isNotEmpty()) {
            try {
                val list =
                    GsonProvider.gson().fromJson<BaseResponse<List<UpdateInfo>>>(json, object : TypeToken<BaseResponse<List<UpdateInfo>>>() {}.type)?.result
                // Filters out a null result field so that only an actual list is returned.
                if (list is List<*>) {
                    result = list
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
