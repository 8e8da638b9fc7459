package com.raltevo.simple.service.accessibility

import android.accessibilityservice.AccessibilityService

/**
 * The app's accessibility service classes, registered at start, and the running service once the
 * user has enabled it.
 */
class AccessibilityApi private constructor() {

    /**
     * Set while AppAccessibilityService is connected.
     */
    var service: AccessibilityService? = null

    companion object {
        @JvmField
        var baseServiceCls: Class<out AccessibilityService>? = null

        @JvmField
        var gestureServiceCls: Class<out AccessibilityService>? = null

        /**
         * The service the user enables in the system settings.
         */
        @JvmStatic
        val serviceClass: Class<out AccessibilityService>?
            get() = baseServiceCls

        private val instance = AccessibilityApi()

        @JvmStatic
        fun getInstance(): AccessibilityApi = instance
    }
}
