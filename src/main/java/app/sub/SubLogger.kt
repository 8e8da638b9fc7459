/*
 * Gates every write on enabled, which reads SubInitManager afresh on each call; d and debug are
 * aliases of log.
 */
package app.sub

import android.util.Log
import com.base.subscribe.SubInitManager

/**
 * Log of the subscription module; writes only in debug mode (SubConfig.isDebug or debugMode).
 */
object SubLogger {

    private val enabled: Boolean
        get() = runCatching { SubInitManager.isDeBug() || SubInitManager.subConfig.debugMode }.getOrDefault(false)

    fun log(tag: String, vararg messages: Any?) {
        if (enabled) Log.d(tag, messages.joinToString(" "))
    }

    fun d(tag: String, message: String) = log(tag, message)

    fun debug(tag: String, message: String) = log(tag, message)

    fun info(tag: String, message: String) {
        if (enabled) Log.i(tag, message)
    }

    fun error(tag: String, message: String) {
        if (enabled) Log.e(tag, message)
    }
}
