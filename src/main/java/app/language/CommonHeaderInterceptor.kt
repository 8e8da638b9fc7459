package app.language

import com.jy.nethelper.data.LogParams
import com.milavia.report.sdk.Logger2
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Puts the common parameters on every request as headers: token (tk), package name (pkg),
 * version name (vn), the time (ts), and the nonce (n) and signature SignHelper makes over them
 * and the request's data; and the app's language.
 */
abstract class CommonHeaderInterceptor : Interceptor {

    protected abstract fun logParams(): LogParams

    override fun intercept(chain: Interceptor.Chain): Response {
        // the shared state first: a request may come before the app's set-up
        DeviceHelper.instance
        val request = chain.request()
        val logTag = logParams().tag
        val ts = System.currentTimeMillis().toString()
        val params = LinkedHashMap<String?, String?>()
        params["tk"] = SignHelper.token
        params["pkg"] = SignHelper.packageName
        params["vn"] = SignHelper.versionName
        params["ts"] = ts
        SignHelper.addSignature(params, request, ts, logTag)
        // unsigned, as the phone login's requests carry it
        params["language"] = SignHelper.getAppLanguage()
        val builder = request.newBuilder()
        params.forEach { (name, value) -> if (name != null && value != null) builder.header(name, value) }
        if (logParams().useDefaultLog) {
            Logger2.log(logTag, request.method, request.url)
        }
        return chain.proceed(builder.build())
    }
}
