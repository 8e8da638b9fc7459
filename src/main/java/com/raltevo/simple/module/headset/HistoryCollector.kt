/*
 * Receives each emitted history list and gives it to both the headset adapter and the phone
 * adapter. A null emission is ignored. An empty list shows the empty and hint views. A non-empty
 * list scrolls both lists to their last item and hides the status views.
 */
package com.raltevo.simple.module.headset

import android.view.View
import com.raltevo.simple.database.bean.HeadsetTransModeOutputHistoryBean
import com.raltevo.simple.utils.LogHelper
import kotlinx.coroutines.flow.FlowCollector

/**
 *
 * 监听历史记录
 */
internal class HistoryCollector(private val fragment: HeadsetTranslateModeOutputFragment) : FlowCollector<List<HeadsetTransModeOutputHistoryBean>?> {
    override suspend fun emit(value: List<HeadsetTransModeOutputHistoryBean>?) {
        value ?: return
        value.forEach {
            LogHelper.logInfo(fragment.logTag)
        }

        if (value.isEmpty()) {
            //没数据
            fragment.headsetAdapter.setData(value)
            fragment.phoneAdapter.setData(value)
            fragment.binding?.emptyView?.visibility =
                View.VISIBLE
            fragment.binding?.emptyHintView?.visibility =
                View.VISIBLE
        } else {
            //有数据
            fragment.headsetAdapter.setData(value)
            fragment.phoneAdapter.setData(value)
            // The last index is size minus 1, so with 3 history rows both lists scroll to index 2.
            fragment.binding?.headsetRecyclerView?.scrollToPosition(
                value.size - 1
            )
            fragment.binding?.phoneRecyclerView?.scrollToPosition(
                value.size - 1
            )
            fragment.hideStatusViews()
        }

    }
}
