package com.raltevo.simple.service.accessibility.core.viewnode

import android.view.accessibility.AccessibilityNodeInfo

/**
 * One node of another app's window, as the accessibility service sees it.
 */
class ViewNode(val nodeInfo: AccessibilityNodeInfo) {
    fun getText(): CharSequence? = nodeInfo.text
}
