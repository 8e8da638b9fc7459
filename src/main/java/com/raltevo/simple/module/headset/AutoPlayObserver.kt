/*
 * Applies the boolean auto-play flag to the fragment's speech handler, setting fresh ParamsBuilder
 * params when true and clearing them when false, then restarts the handler.
 */
package com.raltevo.simple.module.headset

import com.raltevo.simple.speech.handler.param.ParamsBuilder

/**
 * 监听自动播放
 */
internal class AutoPlayObserver(private val fragment: HeadsetTranslateModeOutputFragment) : (Boolean) -> Unit {
    override fun invoke(isAuto: Boolean) {
        // Does nothing at all while the fragment has no activity.
        val context = fragment.activity ?: return
        if (isAuto) {
            //自动
            fragment.speechHandler.setParams(ParamsBuilder())
        } else {
            fragment.speechHandler.setParams(null)
        }
        fragment.speechHandler.start(context)
    }
}
