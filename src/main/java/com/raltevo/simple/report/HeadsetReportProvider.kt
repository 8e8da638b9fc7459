/*
 * Like BaseReportProvider, converts the optional Bundle with its toMap and sends it under the key
 * through AppState.reportEvent; a null bundle sends a null map.
 */
package com.raltevo.simple.report

import android.os.Bundle
import com.milavia.report.sdk.AppState
import com.raltevo.simple.report.BaseReportProvider.toMap

/**
 * Events of the headset translation modes.
 */
object HeadsetReportProvider {
    @JvmStatic
    fun reportEvent(key: String, params: Bundle?) {
        AppState.reportEvent(key, params?.toMap(), false)
    }

    @JvmStatic
    fun reportHeadsetEvent(key: String, params: Bundle?) = reportEvent(key, params)
}
