package com.raltevo.simple.service.accessibility.core.utils

import android.accessibilityservice.AccessibilityService
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.raltevo.simple.service.accessibility.AccessibilityApi

/**
 * Opens the system accessibility settings, pointing at the given service where the system
 * supports it.
 */
fun openAccessibilitySettings(context: Context, serviceClass: Class<out AccessibilityService>?) {
    val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
    if (serviceClass != null) {
        intent.putExtra(":settings:fragment_args_key", ComponentName(context, serviceClass).flattenToString())
    }
    if (context !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(intent)
}

/**
 * Sends the user to switch the service on, unless it is already running.
 */
fun openAccessibilityService(context: Context, api: AccessibilityApi) {
    if (api.service == null) {
        openAccessibilitySettings(context, AccessibilityApi.serviceClass)
    }
}
