package com.raltevo.simple.common.utils

import android.content.Context
import android.provider.Settings

object FloatPermissionUtils {
    /**
     * Whether the app may draw over other apps (the floating translate button needs it).
     */
    @JvmStatic
    fun hasPermission(context: Context): Boolean = Settings.canDrawOverlays(context)
}
