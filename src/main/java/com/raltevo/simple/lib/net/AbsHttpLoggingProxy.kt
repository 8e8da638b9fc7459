/*
 * Chooses per request how much an OkHttp logging interceptor records: full bodies normally,
 * headers only when the Retrofit service method is annotated @Multipart or @Streaming. It picks
 * one of its two injected interceptors by the chosen level, sets that level on it, and hands the
 * chain to it.
 */
package com.raltevo.simple.lib.net

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Invocation
import retrofit2.http.Multipart
import retrofit2.http.Streaming
import java.io.IOException

/**
 * 代理日志, 上传文件和流式下载相关请求只输出请求头日志
 */
abstract class AbsHttpLoggingProxy(
    private val loggingInterceptor: HttpLoggingInterceptor,
    private val headersInterceptor: HttpLoggingInterceptor
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Retrofit tags each request it builds with an Invocation; a request without one yields
        // null here for both annotations and is logged at BODY.
        val multipart = request.tag(Invocation::class.java)?.method()?.getAnnotation(Multipart::class.java)
        val stream = request.tag(Invocation::class.java)?.method()?.getAnnotation(Streaming::class.java)
        val level = if (multipart == null) {
            if (stream == null) {
                HttpLoggingInterceptor.Level.BODY
            } else {
                HttpLoggingInterceptor.Level.HEADERS
            }
        } else {
            HttpLoggingInterceptor.Level.HEADERS
        }
        // Each level has its own interceptor, so calls running at the same time never change the
        // level another call logs at.
        val interceptor = if (level == HttpLoggingInterceptor.Level.BODY) loggingInterceptor else headersInterceptor
        interceptor.setLevel(level)
        return interceptor.intercept(chain)
    }
}
