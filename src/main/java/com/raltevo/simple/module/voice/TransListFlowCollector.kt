/*
 * Replaces the adapter's items with each non-null history list, then scrolls so the row whose id
 * equals targetId, or else the last row, is aligned at the top, posting a RecyclerItemRunnable for
 * that row only when a real target was given.
 */
package com.raltevo.simple.module.voice

import androidx.recyclerview.widget.LinearLayoutManager
import com.raltevo.simple.database.bean.VoiceTransBean
import kotlinx.coroutines.flow.FlowCollector
import app.headset.recycler.RecyclerItemRunnable

class TransListFlowCollector(
    private val fragment: VoiceTranslationFragment,
    private val targetId: Long?
) : FlowCollector<List<VoiceTransBean>?> {

    override suspend fun emit(value: List<VoiceTransBean>?) {
        // A null emission leaves the list unchanged.
        if (value == null) return
        fragment.getAdapter()?.apply {
            items.clear()
            items.addAll(value)
            onDataUpdated?.invoke()
            notifyDataSetChanged()
        }
        // An empty list clears the rows but skips scrolling, since there is no position to reach.
        if (!value.isNullOrEmpty()) {
            // -1 counts as no target; with five rows and the target id absent, the position is 4,
            // the last row.
            val finalPosition = if (targetId != null && targetId != -1L) {
                val index = value.indexOfFirst { it.id == targetId }
                if (index == -1) value.size - 1 else index
            } else value.size - 1
            (fragment.binding?.k?.layoutManager as? LinearLayoutManager)?.apply {
                scrollToPositionWithOffset(finalPosition, 0)
                if (targetId != null && targetId != -1L) {
                    fragment.binding?.k?.let { recyclerView ->
                        recyclerView.post(
                            RecyclerItemRunnable(
                                recyclerView,
                                finalPosition,
                                1
                            )
                        )
                    }
                }
            }
        }
    }
}
