/*
 * Sends OkHttp requests to a different base URL when they carry the MyNewBaseUrlName header, then
 * hands every request to the wrapped client through delegateFactory. A recognized header value
 * swaps the scheme and host part of the URL and removes the header. An unknown value leaves the
 * request unchanged, header included.
 */
package com.raltevo.simple.lib.net.components.callfacotry

import android.text.TextUtils
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 代理factory，用于支持自定义最新到的base url
 * 跟随对应的api调整
 */
internal abstract class MyNewBaseUrlCallFactory(original: OkHttpClient) :
    Call.Factory {
    // The system property app.server.url, when set, stands in for every host the API names
    // (api.translator.example, exam.example, ...): it points them at one server, e.g. a local one.
    protected val delegateFactory: Call.Factory = Call.Factory { original.newCall(toServer(it)) }

    private fun toServer(request: Request): Request {
        // Without the property the request passes through as it is; with it, only scheme, host and
        // port are replaced, so path and query stay intact.
        val server = System.getProperty("app.server.url")?.toHttpUrl() ?: return request
        return request.newBuilder()
            .url(request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build())
            .build()
    }

    override fun newCall(request: Request): Call {
        val newBaseUrlName =
            request.header("MyNewBaseUrlName")
        return if (newBaseUrlName != null) {
            val newUrl =
                when {
                    TextUtils.equals("xdplt", newBaseUrlName) -> "http://api.translator.example/"
                    else -> ""
                }
            if (TextUtils.isEmpty(newUrl)) {
                delegateFactory.newCall(request)
            } else {
                val oldUrl = request.url.toString()
                val oldBaseUrl =
                    request.url.scheme + "://" + request.url.host + "/"
                val replace =
                    oldUrl.replace(oldBaseUrl, newUrl)
                val parse = replace.toHttpUrl()
                val newRequest = request.newBuilder().url(parse).removeHeader("MyNewBaseUrlName")
                    .build()
                delegateFactory.newCall(newRequest)
            }
        } else {
            delegateFactory.newCall(request)
        }
    }
}
