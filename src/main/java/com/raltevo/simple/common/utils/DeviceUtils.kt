package com.raltevo.simple.common.utils

import android.os.Build

/**
 * Huawei and Honor phones get the Huawei login and pay entries.
 */
fun isHuawei(): Boolean {
    val manufacturer = Build.MANUFACTURER ?: return false
    return manufacturer.equals("HUAWEI", ignoreCase = true) || manufacturer.equals("HONOR", ignoreCase = true)
}

fun isHuaweiDevice(): Boolean = isHuawei()

fun isHuaweiAvailable(): Boolean = isHuawei()
