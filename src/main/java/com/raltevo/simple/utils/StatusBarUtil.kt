/*
 * Sets the status bar's look through the AndroidX insets controller of a window's decor view.
 * setStatusBarLightMode does the work. setLightStatusBar, setStatusBarStyle, setStatusBarMode and
 * setStatusBar pass their arguments straight to it, and setStatusBarTransparent calls it after its
 * own steps.
 */
package com.raltevo.simple.utils

import android.graphics.Color
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

object StatusBarUtil {
    /**
     * light = true gives dark status bar icons for a light background, false light icons.
     */
    @JvmStatic
    fun setStatusBarLightMode(window: Window, light: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
    }

    @JvmStatic
    fun setLightStatusBar(window: Window, light: Boolean) = setStatusBarLightMode(window, light)

    @JvmStatic
    fun setStatusBarStyle(window: Window, light: Boolean) = setStatusBarLightMode(window, light)

    @JvmStatic
    fun setStatusBarMode(window: Window, light: Boolean) = setStatusBarLightMode(window, light)

    @JvmStatic
    fun setStatusBar(window: Window, light: Boolean) = setStatusBarLightMode(window, light)

    /**
     * The content is drawn under a transparent status bar.
     */
    @JvmStatic
    fun setStatusBarTransparent(window: Window, light: Boolean) {
        // Content has to be laid out under the bar for the transparent colour to show it; the
        // caller then has to apply the status bar inset to its own views.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        setStatusBarLightMode(window, light)
    }

    @JvmStatic
    fun setStatusBarVisible(window: Window, visible: Boolean) {
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        if (visible) {
            controller.show(WindowInsetsCompat.Type.statusBars())
        } else {
            controller.hide(WindowInsetsCompat.Type.statusBars())
        }
    }
}
