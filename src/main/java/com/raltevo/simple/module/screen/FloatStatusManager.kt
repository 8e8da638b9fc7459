/*
 * Process-wide flags for whether the floating window may show and is showing.
 */
package com.raltevo.simple.module.screen

object FloatStatusManager {

    /**
     * 是否允许显示悬浮窗
     */
    var enabled = true

    /**
     * 是否正在显示
     */
    var showing = false

}
