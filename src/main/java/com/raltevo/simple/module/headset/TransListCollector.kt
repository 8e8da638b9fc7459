/*
 * Copies each non-null history list into the free-mode adapter and redraws it. Visibility of b
 * depends on whether the list is empty. A null emission changes nothing.
 */
package com.raltevo.simple.module.headset

import android.view.View
import com.raltevo.simple.database.bean.HeadsetTransModeFreeHistoryBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集历史列表
 */
class TransListCollector(
    private val fragment: HeadsetTranslateModeFreeFragment
) : FlowCollector<List<HeadsetTransModeFreeHistoryBean>?> {

    override suspend fun emit(value: List<HeadsetTransModeFreeHistoryBean>?) {
        value?.let { beans ->
            if (beans.isEmpty()) {
                val adapter = fragment.mAdapter
                adapter.items.clear()
                adapter.items.addAll(beans)
                adapter.notifyDataSetChanged()
                fragment.binding?.b?.visibility = View.VISIBLE
            } else {
                // Items are cleared before the new list is added, so the adapter mirrors the
                // emitted list exactly.
                val adapter = fragment.mAdapter
                adapter.items.clear()
                adapter.items.addAll(beans)
                adapter.notifyDataSetChanged()
                // Scrolls to the last index, so 5 items scroll to position 4 and the newest entry
                // is visible.
                fragment.binding?.f?.scrollToPosition(beans.size - 1)
                fragment.binding?.b?.visibility = View.GONE
            }
        }
    }
}
