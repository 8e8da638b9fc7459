/*
 * Runs once after a layout pass: list k gets bottom padding equal to c's height, then the listener
 * removes itself from c's tree observer.
 */
package com.raltevo.simple.module.voice

import android.view.ViewTreeObserver
import com.raltevo.simple.utils.LogHelper
import com.raltevo.simple.utils.UiUtils

/**
 * 按底部布局高度为列表设置底部留白
 */
internal class ListBottomPaddingLayoutListener(private val fragment: VoiceTranslationFragment): ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        var padding = fragment.binding?.c?.height ?: 0
        // When f's height is null or 0, 140 dp more are added.
        if (fragment.binding?.f?.height.let { it == null || it == 0 }) {
            padding += UiUtils.dpToPx(140f)
        }
        LogHelper.logInfo(fragment.TAG)
        fragment.binding?.k?.setPadding(0, 0, 0, padding)
        fragment.binding?.c?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }
}
