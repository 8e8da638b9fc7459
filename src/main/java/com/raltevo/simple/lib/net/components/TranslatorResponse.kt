package com.raltevo.simple.lib.net.components

import androidx.core.net.ParseException
import com.google.gson.JsonParseException
import com.raltevo.simple.lib.net.components.exception.TranslatorMsgException
import org.json.JSONException
import retrofit2.HttpException
import retrofit2.Response
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException

/**
 * Represents a generic network response, which is either a success or failure.
 *
 * @param T type of the expected body if the response was successful.
 */
sealed class TranslatorResponse<out T> {

    /**
     * Represents a successful network response.
     *
     * @property response the Retrofit response.
     */
    class Success<out T : Any>(val response: Response<@UnsafeVariance T>) : TranslatorResponse<T>() {
        val responseBody: Lazy<T> = lazy { response.body()!! }
        val code by lazy { response.raw().code }
        val headers by lazy { response.raw().headers }
        val url by lazy { response.raw().request.url.toString() }
    }

    /**
     * Represents a failed network response.
     */
    sealed class Failure<out T> : TranslatorResponse<T>() {

        /**
         * Represents a failed network response where a response was received from the server, but
         * the server returned some kind of error.
         *
         * @property code the status code returned by the error response.
         * @property responseErrorMessage the content of the error body, or an empty string if there is none.
         */
        data class ServerError<out T : Any>(val response: Response<@UnsafeVariance T>) : Failure<T>() {
            val responseErrorMessage: String by lazy { response.errorBody()?.string() ?: "" }
            val code: Int by lazy { response.raw().code }
            val headers by lazy { response.raw().headers }
            val url: String by lazy { response.raw().request.url.toString() }
        }

        /**
         * Represents a failed network request that ended with an exception.
         *
         * @property exception the thrown [Throwable].
         */
        data class Exception<out T : Any>(val exception: Throwable) : Failure<T>() {
            val exceptionMessage: String? by lazy {
                when (exception) {
                    is ConnectException -> "Network connection failed"
                    is SocketException -> "Network connection failed"
                    is HttpException -> "Network connection failed"
                    is UnknownHostException -> "Network connection failed"
                    is SSLHandshakeException -> "SSL Certificate validation failed"
                    is JSONException -> "JSON Failed to parse packet"
                    is ParseException -> "JSON Failed to parse packet"
                    is JsonParseException -> "JSON Failed to parse packet"
                    is SocketTimeoutException -> "Connection timed out"
                    is TranslatorMsgException -> exception.message
                    else -> "Unknown error"
                }
            }
        }
    }
}
