package com.raltevo.simple.service.accessibility

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.view.accessibility.AccessibilityEvent

/**
 * Reads the windows of other apps for the screen translation once the user has enabled it.
 */
class AppAccessibilityService : AccessibilityService() {

    override fun onServiceConnected() {
        super.onServiceConnected()
        AccessibilityApi.getInstance().service = this
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
    }

    override fun onInterrupt() {
    }

    override fun onUnbind(intent: Intent?): Boolean {
        if (AccessibilityApi.getInstance().service === this) {
            AccessibilityApi.getInstance().service = null
        }
        return super.onUnbind(intent)
    }
}
