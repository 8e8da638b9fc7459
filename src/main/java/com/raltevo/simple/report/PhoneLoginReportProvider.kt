/*
 * Each function sends one fixed event name to AppState.reportEvent with false as the third
 * argument; only the two failure events carry parameters.
 */
package com.raltevo.simple.report

import com.milavia.report.sdk.AppState

/**
 * Events of the SMS login and of the one-key login pages.
 */
object PhoneLoginReportProvider {
    @JvmStatic
    fun reportLoginShow() = AppState.reportEvent("login_show", null, false)

    @JvmStatic
    fun reportLoginSuccess() = AppState.reportEvent("login_success", null, false)

    /**
     * step and reason go under the map keys "step" and "reason"; the one-key failure event below
     * carries only "reason".
     */
    @JvmStatic
    fun reportLoginFailed(step: String, reason: String) =
        AppState.reportEvent("login_failed", mapOf("step" to step, "reason" to reason), false)

    @JvmStatic
    fun reportOneKeyLoginShow() = AppState.reportEvent("one_key_login_show", null, false)

    @JvmStatic
    fun reportOneKeyLoginSuccess() = AppState.reportEvent("one_key_login_success", null, false)

    @JvmStatic
    fun reportOneKeyLoginFailed(reason: String) =
        AppState.reportEvent("one_key_login_failed", mapOf("reason" to reason), false)
}
