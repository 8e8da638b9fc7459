/*
 * Reads sizes from the system Resources, so no Context is needed and the values describe the whole
 * display; bar heights come from framework dimensions looked up by name.
 */
package com.raltevo.simple.utils

import android.annotation.SuppressLint
import android.content.res.Resources

/**
 * Sizes in pixels of the whole screen and of the system bars.
 */
object ScreenUtil {
    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    @JvmStatic
    fun screenWidth(): Int = getScreenWidth()

    @JvmStatic
    fun screenHeight(): Int = getScreenHeight()

    @JvmStatic
    fun getStatusBarHeight(): Int = systemDimen("status_bar_height")

    @JvmStatic
    fun getNavigationBarHeight(): Int = systemDimen("navigation_bar_height")

    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    private fun systemDimen(name: String): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier(name, "dimen", "android")
        // An identifier of 0 means the framework has no such dimension, and the height is then
        // reported as 0.
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
