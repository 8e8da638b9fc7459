/*
 * Each call turns the optional Bundle into a key-to-value map and passes it, with the event key
 * and false, to AppState.reportEvent.
 */
package com.raltevo.simple.report

import android.content.Context
import android.os.Bundle
import com.milavia.report.sdk.AppState

/**
 * Sends app events with their parameters to the report SDK.
 */
object BaseReportProvider {
    @JvmStatic
    fun reportEvent(context: Context, key: String, params: Bundle?) {
        AppState.reportEvent(key, params?.toMap(), false)
    }

    @JvmStatic
    fun reportEventWithBundle(context: Context, key: String, params: Bundle) = reportEvent(context, key, params)

    /**
     * Each key maps to its value read through the deprecated untyped Bundle.get, hence the
     * suppression.
     */
    @Suppress("DEPRECATION")
    internal fun Bundle.toMap(): Map<String, Any?> = keySet().associateWith { get(it) }
}
