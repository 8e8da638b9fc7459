package com.raltevo.simple.module.headset

import com.raltevo.simple.module.headset.adapter.HeadsetTransModeTouchAdapter

/**
 * Applies an observed font size to the touch adapter and redraws the list.
 */
class TouchFragmentSizeObserver(
    private val fragment: HeadsetTranslateModeTouchFragment
) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        // The cast throws on null or on any non-Int value.
        val size = obj as Int
        val i: Int = HeadsetTranslateModeTouchFragment.DEFAULT_VALUE
        val adapter: HeadsetTransModeTouchAdapter = fragment.adapter
        adapter.fontSize = size
        // A full refresh is used because the size applies to every row, not to one item.
        adapter.notifyDataSetChanged()
    }
}
