package com.raltevo.simple.utils

/**
 * Every method body is empty, so calls produce no output.
 */
class LogHelper {
    companion object {
        fun logDebug(tag: String) {
        }

        fun logVerbose(tag: String) {
        }

        fun logInfo(tag: String) {
        }

        fun logError(tag: String,e:Exception) {
        }
    }
}
