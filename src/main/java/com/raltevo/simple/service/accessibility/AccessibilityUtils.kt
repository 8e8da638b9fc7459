package com.raltevo.simple.service.accessibility

import android.content.ComponentName
import android.content.Context
import android.provider.Settings

/**
 * Whether the user has switched on the app's accessibility service in the system settings.
 */
fun isAccessibilityEnabled(context: Context): Boolean {
    val serviceClass = AccessibilityApi.serviceClass ?: return false
    val component = ComponentName(context, serviceClass)
    val enabled = Settings.Secure.getString(
        context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
    ) ?: return false
    return enabled.split(':').any { ComponentName.unflattenFromString(it) == component }
}

fun Context.isAccessibilitySettingsOn(): Boolean = isAccessibilityEnabled(this)
