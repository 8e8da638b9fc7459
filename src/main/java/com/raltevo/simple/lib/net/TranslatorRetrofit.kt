/*
 * Holds one process-wide Retrofit setup for the translator API, built lazily on first use. The
 * client getter builds an OkHttpClient with fixed timeouts, a request interceptor, the logging
 * proxy and a direct connection. getRetrofit then wraps that client in a custom call factory, with
 * scalar and Gson converters and a response-checking call adapter. Callers reach it through the
 * synchronized singleton in the companion object.
 */
package com.raltevo.simple.lib.net

import app.idle.TranslatorLogListener
import app.language.LogRequest
import com.google.gson.GsonBuilder
import com.google.gson.LongSerializationPolicy
import com.google.gson.ToNumberPolicy
import com.jy.nethelper.data.LogParams
import com.raltevo.simple.lib.net.components.calladapter.TranslatorCallAdapterFactory
import com.raltevo.simple.lib.net.components.callfacotry.MyNewBaseUrlCallFactory
import com.raltevo.simple.lib.net.components.interceptor.TranslatorGlobalResponseInterceptor
import okhttp3.OkHttpClient
import okhttp3.internal.tls.OkHostnameVerifier
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier

class TranslatorRetrofit {

    private lateinit var mRetrofit: Retrofit

    val retrofit: Retrofit
        /**
         * Renamed on the JVM because the default getter name getRetrofit would clash with the
         * function below.
         */
        @JvmName("retrofit") get() = getRetrofit()

    /**
     * Built on first read and cached in the backing field. Assigning a client before the first
     * getRetrofit call makes Retrofit use that one, and assigning null rebuilds it on the next
     * read.
     */
    var client: OkHttpClient? = null
        get() {
            if (field == null) {
                val logListener: HttpLoggingInterceptor.Logger = TranslatorLogListener()
                val loggingInterceptor = HttpLoggingInterceptor(logListener)
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)

                val logHeader = LogParams()
                // As a network interceptor, the proxy sees each request actually sent, including
                // redirects and headers OkHttp adds; LogRequest runs once per call.
                field = OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(LogRequest(logHeader))
                    .addNetworkInterceptor(MyHttpLoggingProxy(loggingInterceptor, HttpLoggingInterceptor(logListener)))
                    .hostnameVerifier(doNotVerify)
                    .proxy(Proxy.NO_PROXY)
                    .proxySelector(object: ProxySelector() {
                        override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {
                        }

                        // Because an explicit proxy of NO_PROXY is set, OkHttp connects directly
                        // and does not consult this selector.
                        override fun select(uri: URI): MutableList<Proxy>? {
                            return null
                        }

                    })
                    .build()
            }
            return field
        }

    fun getRetrofit(): Retrofit {
        if (!this::mRetrofit.isInitialized) {
            // Scalars comes first, so String and primitive bodies are converted as plain text
            // before Gson is tried. Untyped numbers decode as Long when integral and as Double
            // otherwise, so 3 becomes 3L and 3.5 stays 3.5. Long fields serialize as JSON strings,
            // so 12L becomes "12". client!! cannot throw, since the getter always returns a built
            // client.
            mRetrofit = Retrofit.Builder()
                .baseUrl("http://api.translator.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(
                    GsonConverterFactory.create(
                        GsonBuilder()
                            .setDateFormat("yyyy-MM-dd HH:mm:ss")
                            .setNumberToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                            .setLongSerializationPolicy(LongSerializationPolicy.STRING)
                            .create()
                    )
                )
                .addCallAdapterFactory(TranslatorCallAdapterFactory(TranslatorGlobalResponseInterceptor()))
                .callFactory(object : MyNewBaseUrlCallFactory(client!!) {
                })
                .build()
        }
        return mRetrofit
    }

    companion object {
        /**
         * The JVM getter is renamed to instance so it does not clash with getInstance below; the
         * synchronized lazy creates exactly one TranslatorRetrofit across threads.
         */
        @get:JvmName("instance")
        val instance: TranslatorRetrofit by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TranslatorRetrofit()
        }

        fun getInstance(): TranslatorRetrofit = instance

        /**
         * Passes the hostname and session to OkHttp's standard hostname check when both are
         * non-null, and rejects the connection otherwise.
         */
        private val doNotVerify: HostnameVerifier =
            HostnameVerifier { hostname, session -> if (hostname != null && session != null) OkHostnameVerifier.verify(hostname, session) else false }
    }
}
