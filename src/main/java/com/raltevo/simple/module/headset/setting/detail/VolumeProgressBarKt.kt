/*
 * Converts dp to pixels using the system display density. For example, 15dp at density 2 gives
 * 30px.
 */
@file:JvmName("VolumeProgressBarKt")

package com.raltevo.simple.module.headset.setting.detail

import android.content.res.Resources

internal fun Float.dpToPx(): Float {
    val displayMetrics = Resources.getSystem().displayMetrics
    return this * displayMetrics.density
}
