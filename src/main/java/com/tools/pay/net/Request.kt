package com.tools.pay.net

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * The pay SDK's one HTTP client. The system property app.server.url, when set, stands in for the
 * hosts the SDK names (api.example, ...): requests go to that server instead.
 */
object Request {

    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request()
                val server = System.getProperty("app.server.url")?.toHttpUrl()
                chain.proceed(
                    if (server == null) request
                    else request.newBuilder()
                        .url(request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build())
                        .build()
                )
            }
            .build()
    }

    fun client(): OkHttpClient = okHttpClient
}
