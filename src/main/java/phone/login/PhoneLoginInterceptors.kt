/*
 * Supplies OkHttp interceptors for the phone-login requests. One stamps app and device headers on
 * each request, and one logs traffic through HttpLoggingInterceptor. NetworkInterceptor picks BODY
 * or BASIC when it is built and copies that level into its HttpLogPrinter, so logByLevel gets the
 * same level the interceptor uses.
 */
package phone.login

import com.callaren.phonelogin.PhoneLoginHelper
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Prints the phone-login HTTP log through logByLevel.
 */
class HttpLogPrinter : HttpLoggingInterceptor.Logger {
    /**
     * Stays BODY until a NetworkInterceptor overwrites it, so a printer used without one keeps
     * BODY.
     */
    var level: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.BODY

    override fun log(message: String) {
        logByLevel(level, message)
    }
}

/**
 * Logs the phone-login requests with printer: bodies when logging is on, else the request lines.
 */
class NetworkInterceptor(printer: HttpLogPrinter) : Interceptor {
    private val delegate = HttpLoggingInterceptor(printer).apply {
        // isLogPrint is read once, when the interceptor is created, so a later change does not
        // affect this instance.
        level = if (PhoneLoginHelper.isLogPrint) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.BASIC
        printer.level = level
    }

    override fun intercept(chain: Interceptor.Chain): Response = delegate.intercept(chain)
}

/**
 * Sends the app and device description (LoginConstants) with every phone-login request.
 */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Request.Builder.header replaces any earlier values with the same name, so a pkg or
        // language header set by the caller is overwritten. The values are read from
        // LoginConstants on every request.
        val request = chain.request().newBuilder()
            .header("pkg", LoginConstants.packageName.value.toString())
            .header("appVersion", LoginConstants.appVersion.value.toString())
            .header("channel", LoginConstants.channel.value.toString())
            .header("os", LoginConstants.osName)
            .header("osVersion", LoginConstants.osVersion.value.toString())
            .header("sdkVersion", LoginConstants.sdkVersion)
            .header("brand", LoginConstants.brand.value.toString())
            .header("model", LoginConstants.model.value.toString())
            .header("deviceType", LoginConstants.deviceType.value.toString())
            .header("screenWidth", LoginConstants.screenWidth.value.toString())
            .header("screenHeight", LoginConstants.screenHeight.value.toString())
            .header("density", LoginConstants.density.value.toString())
            .header("networkType", LoginConstants.networkType.value.toString())
            .header("simOperator", LoginConstants.simOperator.value.toString())
            .header("country", LoginConstants.countryCode)
            .header("language", LoginConstants.getCurrentLanguage())
            .build()
        return chain.proceed(request)
    }
}
