// CancellableContinuationImpl is internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.tools.pay

import com.google.gson.reflect.TypeToken
import com.tools.pay.net.BaseResponse
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellableContinuationImpl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

/**
 * Bridges an OkHttp callback to a coroutine waiting for a BaseResponse. Every outcome resumes with
 * a value and never with an exception.
 */
class BaseResponseCallback(private val continuation: CancellableContinuation<BaseResponse<Any>?>) :
    Callback {

    override fun onFailure(call: Call, e: IOException) {
        // The cast requires the implementation class; any other CancellableContinuation throws
        // ClassCastException here.
        val impl = continuation as CancellableContinuationImpl<BaseResponse<Any>?>
        if (impl.q()) {
            impl.resume(null)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        var res: BaseResponse<Any>? = null
        // A non-2xx status or unparseable JSON resumes with null, the same as a network failure.
        if (response.isSuccessful) {
            val json = response.body?.string()
            try {
                res =
                    GsonProvider.gson().fromJson(json.orEmpty(), object : TypeToken<BaseResponse<Any>>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val impl = continuation as CancellableContinuationImpl<BaseResponse<Any>?>
        if (impl.q()) {
            impl.resume(res)
        }
    }

}
