/*
 * Every logging function here has an empty body, so calls produce no output. Arguments are still
 * evaluated at each call site.
 */
package com.raltevo.simple.utils

class LogHelper {
    companion object {
        fun logDebug(tag: String, msg: String? = null) {
        }

        fun logVerbose(tag: String, msg: String? = null) {
        }

        fun logInfo(tag: String, msg: String? = null) {
        }

        fun logError(tag: String,e:Exception) {
        }

        fun d(tag: String, msg: String? = null) {
        }

        fun w(tag: String, msg: String? = null) {
        }

        fun log(tag: String, msg: String? = null) {
        }

        fun eSwitch(tag: String, msg: String? = null) {
        }

        fun logException(tag: String, e: Throwable) {
        }
    }
}
