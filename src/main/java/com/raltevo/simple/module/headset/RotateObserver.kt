/*
 * Turns the second speaker view upside down (180°) when the flag is true and back upright (0°)
 * otherwise; without a binding it does nothing.
 */
package com.raltevo.simple.module.headset

/**
 * 监听旋转
 */
internal class RotateObserver(private val fragment: HeadsetTranslateModeOutputFragment) : (Boolean) -> Unit {
    override fun invoke(isRotate: Boolean) {
        fragment.binding?.secondSpeakerView?.apply {
            if (isRotate) {
                rotation = 180f
            } else {
                rotation = 0f
            }
        }
    }
}
