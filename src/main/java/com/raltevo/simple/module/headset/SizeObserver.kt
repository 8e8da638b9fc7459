/*
 * Gives a new font size to both the headset and phone adapters and rebinds every row so the
 * visible text uses it.
 */
package com.raltevo.simple.module.headset

/**
 * 增大或者减小字体
 */
internal class SizeObserver(private val fragment: HeadsetTranslateModeOutputFragment) : (Int) -> Unit {
    override fun invoke(size: Int) {
        fragment.headsetAdapter.apply {
            fontSize = size
            notifyDataSetChanged()
        }
        fragment.phoneAdapter.apply {
            fontSize = size
            notifyDataSetChanged()
        }
    }
}
