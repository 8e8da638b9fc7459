/*
 * Bridges an OkHttp callback to a suspended coroutine, resuming it with a Gson-parsed
 * BaseResponse<Any>. It resumes with null on a network failure, a non-2xx status or a parse error.
 * Each resume first checks isActive, so a continuation that was cancelled is not resumed.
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

class BaseResponseCallback(private val continuation: CancellableContinuation<BaseResponse<Any>?>) :
    Callback {

    override fun onFailure(call: Call, e: IOException) {
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        var res: BaseResponse<Any>? = null
        if (response.isSuccessful) {
            try {
                val json = response.body?.string()
                res =
                    GsonProvider.gson().fromJson(json.orEmpty(), object : TypeToken<BaseResponse<Any>>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Closes the response on every path, including non-2xx and parse errors.
        response.close()
        if (continuation.isActive) {
            continuation.resume(res)
        }
    }

}
