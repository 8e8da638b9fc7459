/*
 * Uses each received size as the adapter's font size, then redraws every list row.
 */
package com.raltevo.simple.module.headset

class ItemCountObserver(
    private val fragment: HeadsetTranslateModeFreeFragment
) : (Int) -> Unit {

    override fun invoke(size: Int) {
        val adapter = fragment.mAdapter
        adapter.fontSize = size
        adapter.notifyDataSetChanged()
    }
}
