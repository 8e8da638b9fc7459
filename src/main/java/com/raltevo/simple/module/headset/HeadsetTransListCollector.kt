/*
 * Replaces the fragment's adapter list with each non-null list of saved translations. An empty
 * list shows the empty-state view b, while a non-empty list hides it and scrolls view d to the
 * last row.
 */
package com.raltevo.simple.module.headset

import android.view.View
import com.raltevo.simple.database.bean.HeadsetTransBean
import com.raltevo.simple.utils.LogHelper
import kotlinx.coroutines.flow.FlowCollector

class HeadsetTransListCollector(
    private val fragment: HeadsetTranslateModeTouchFragment
) : FlowCollector<List<HeadsetTransBean>?> {

    override suspend fun emit(value: List<HeadsetTransBean>?) {
        value ?: return
        val collection = value
        for (item in collection) {
            item.toString()
            LogHelper.logInfo(fragment.logTag)
        }
        if (collection.isEmpty()) {
            // This branch uses !!, so the adapter must exist when an empty list arrives.
            fragment.adapter!!.run {
                items.apply {
                    clear()
                    addAll(value)
                }
                notifyDataSetChanged()
            }
            fragment.binding?.b?.visibility = View.VISIBLE
            return
        }
        fragment.adapter?.run {
            items.apply {
                clear()
                addAll(value)
            }
            notifyDataSetChanged()
        }
        // Example: 5 items give row 4, the newest entry.
        val row = value.size - 1
        fragment.binding?.d?.scrollToPosition(row)
        fragment.binding?.b?.visibility = View.GONE
    }
}
