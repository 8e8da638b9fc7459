/*
 * Wraps a Retrofit call so that every delivered outcome reaches the caller through onResponse, as
 * a successful Retrofit Response holding a TranslatorResponse, and never through onFailure.
 * Results pass through the inner callback that enqueue installs, where cancellation, HTTP status
 * and wrapper bodies that report failure are mapped to a Success or a Failure variant. Transport
 * errors become Failure.Exception unless the call was cancelled, and in that case the callback is
 * not invoked at all. The other Call methods forward to the wrapped call, and synchronous execute
 * is not supported.
 */
package com.raltevo.simple.lib.net.components.calladapter

import com.raltevo.simple.bean.TranslatorVipWrapper
import com.raltevo.simple.bean.TranslatorWrapper
import com.raltevo.simple.lib.net.components.TranslatorResponse
import com.raltevo.simple.lib.net.components.exception.TranslatorMsgException
import com.raltevo.simple.lib.net.components.interceptor.TranslatorGlobalResponseInterceptor
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 对原始的Call进行进行包装
 */
internal open class TranslatorCallDelegate<T : Any>(
    private val proxyCall: Call<T>, private val interceptor: TranslatorGlobalResponseInterceptor,
) : Call<TranslatorResponse<T>> {
    override fun request(): Request =
        proxyCall.request()

    override fun enqueue(callback: Callback<TranslatorResponse<T>>) =
        proxyCall.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                // The outer Response is always success; the real outcome is the TranslatorResponse
                // variant inside it.
                val networkResponse: Response<TranslatorResponse<T>> = when {
                    // 请求取消了
                    proxyCall.isCanceled -> Response.success(
                        TranslatorResponse.Failure.Exception(
                            TranslatorMsgException(
                                "请求取消了"
                            )
                        )
                    )
                    // 解析数据
                    else -> Response.success(
                        interceptor.run {
                            // HTTP 2xx becomes Success and other codes become ServerError; any
                            // throwable raised while building them is caught and turned into
                            // Failure.Exception.
                            try {
                                // 对rsponse进行处理
                                if (response.isSuccessful) TranslatorResponse.Success(response)
                                else TranslatorResponse.Failure.ServerError(response)
                            } catch (e: Throwable) {
                                TranslatorResponse.Failure.Exception(e)
                            }
                        }.let {
                            // A Success whose body is a TranslatorWrapper with isSuccessful false
                            // is turned into Failure.Exception carrying message?.messageInfo, or a
                            // fixed text when that is null; any other Success or Failure passes
                            // through unchanged.
                            when (it) {
                                is TranslatorResponse.Success -> when {
                                    // 如果是套了这层壳的需要做额外的处理
                                    it.responseBody.value is TranslatorWrapper<*> -> when {
                                        (it.responseBody.value as TranslatorWrapper<*>).isSuccessful.not() -> TranslatorResponse.Failure.Exception(
                                            TranslatorMsgException(
                                                (it.responseBody.value as TranslatorWrapper<*>).message?.messageInfo
                                                    ?: "Network unknown error"
                                            )
                                        )
                                        else -> it
                                    }
                                    // A failing VIP wrapper always gets the fixed text, since no
                                    // message field is read from it.
                                    it.responseBody.value is TranslatorVipWrapper<*> -> when {
                                        (it.responseBody.value as TranslatorVipWrapper<*>).isSuccessful.not() -> TranslatorResponse.Failure.Exception(
                                            TranslatorMsgException(
                                                "Network unknown error"
                                            )
                                        )
                                        else -> it
                                    }
                                    // 直接解析数据
                                    else -> it
                                }
                                else -> it
                            }
                        } as TranslatorResponse<T>
                    )
                }
                callback.onResponse(this@TranslatorCallDelegate, networkResponse)
            }

            // Any other error is delivered as Failure.Exception inside a successful Response, so
            // the caller handles every outcome in onResponse.
            override fun onFailure(call: Call<T>, t: Throwable) {
                // 请求取消了，取消了的请求也会走到这，所以需要process一下
                if (proxyCall.isCanceled) return
                val networkResponse = Response.success(
                    TranslatorResponse.Failure.Exception<T>(t) as TranslatorResponse<T>
                )
                callback.onResponse(this@TranslatorCallDelegate, networkResponse)
            }
        })

    /**
     * Only enqueue is supported; calling execute always throws UnsupportedOperationException.
     */
    override fun execute(): Response<TranslatorResponse<T>> =
        throw UnsupportedOperationException()

    override fun isExecuted(): Boolean =
        proxyCall.isExecuted

    /**
     * Clones the underlying call and pairs the clone with the same interceptor, because a Retrofit
     * call can run only once.
     */
    override fun clone(): Call<TranslatorResponse<T>> =
        TranslatorCallDelegate<T>(proxyCall.clone(), interceptor)

    override fun isCanceled(): Boolean =
        proxyCall.isCanceled

    override fun cancel() =
        proxyCall.cancel()

    override fun timeout(): Timeout =
        proxyCall.timeout()
}
