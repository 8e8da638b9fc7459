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
    protected val delegateFactory: Call.Factory = original

    /**
     * The MyNewBaseUrlName header selects a replacement base URL and is stripped before sending.
     */
    override fun newCall(request: Request): Call {
        val newBaseUrlName =
            request.header("MyNewBaseUrlName")
        return if (newBaseUrlName != null) {
            val newUrl =
                when {
                    TextUtils.equals("xdplt", newBaseUrlName) -> "http://api.translator.example/"
                    else -> ""
                }
            // Unknown names leave the request unchanged, header included.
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
