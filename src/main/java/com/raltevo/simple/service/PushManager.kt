/*
 * Holds one mutable, process-wide pushEnabled flag, true until changed.
 */
package com.raltevo.simple.service

abstract class PushManager {

    @Suppress("fieldCanBeLocal", "MemberVisibilityCanBePrivate")
    companion object {
        @JvmField
        var pushEnabled = true
    }
}
