package phone.login

import android.util.Log

/**
 * Log of the phone-login module; prints only when PhoneLoginHelper.init was asked to
 * (isLogPrint, read once through LogPrintProvider).
 */
object LoginLogger {

    @JvmField
    val lazyLogger: Lazy<Boolean> = lazy(LogPrintProvider)

    @JvmStatic
    fun log(tag: String, message: String) {
        if (lazyLogger.value) Log.d(tag, message)
    }

    fun log(message: String) = log(PHONE_LOGIN_TAG, message)

    fun d(tag: String, message: String) = log(tag, message)

    fun d(message: String) = log(PHONE_LOGIN_TAG, message)

    fun debug(tag: String, message: String) = log(tag, message)

    fun info(message: String) = log(PHONE_LOGIN_TAG, message)

    fun e(message: String) = error(PHONE_LOGIN_TAG, message)

    fun error(tag: String, message: String) {
        if (lazyLogger.value) Log.e(tag, message)
    }

    fun logError(tag: String, message: String) = error(tag, message)
}

private const val PHONE_LOGIN_TAG = "PhoneLoginHelper"

/** Line break that HTTP log bodies are split at. */
const val LINE_SEPARATOR = "\n"

/** Whether HTTP bodies are logged. */
val logEnabled: Boolean
    get() = LoginLogger.lazyLogger.value

fun logLine(line: String) = LoginLogger.log("PhoneLoginHttp", line)

fun logLine(tag: String, message: String) = LoginLogger.log(tag, message)

/** A link in an agreement text: the given colour, no underline. */
abstract class PrivacySpan(private val color: Int) : android.text.style.ClickableSpan() {
    override fun updateDrawState(ds: android.text.TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
