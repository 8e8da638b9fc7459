package com.raltevo.simple.module.doc

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.raltevo.simple.database.AppDatabase
import com.raltevo.simple.database.bean.DocTransHistoryBean
import com.raltevo.simple.utils.ApplicationUtils
import kotlinx.coroutines.launch

private class ShowRecordPopupAction(
    private val activity: DocTransActivity,
    private val position: Int,
    private val item: DocTransHistoryBean
) : () -> Unit {
    override fun invoke() {
        // Delete history item
        activity.lifecycleScope.launch {
            val adapter = activity.adapter
            val items = adapter.items
            // position was captured when the popup opened, so it must still index this item when
            // the action runs.
            items.removeAt(position)
            adapter.notifyItemRemoved(position)
            // Rebind the rows after the removed one so their positions stay current.
            adapter.notifyItemRangeChanged(position, items.size - position)
            if (activity.adapter.items.size == 0) {
                activity.binding?.recordContainer?.visibility = View.GONE
            }
            // The row leaves the list before the database delete runs.
            AppDatabase.getDatabase(ApplicationUtils.getContext()).docTransHistoryDao().delete(item)
        }
    }
}
