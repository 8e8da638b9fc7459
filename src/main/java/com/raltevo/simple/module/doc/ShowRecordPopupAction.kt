/*
 * Deletes one history record when invoked: in the activity's lifecycle scope it removes the entry
 * at the captured position from the adapter, notifies the list, then deletes the row through the
 * database DAO; the position must still be in range at that moment.
 */
package com.raltevo.simple.module.doc

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.raltevo.simple.database.AppDatabase
import com.raltevo.simple.database.bean.DocTransHistoryBean
import com.raltevo.simple.utils.ApplicationUtils
import kotlinx.coroutines.launch

internal class ShowRecordPopupAction(
    private val activity: DocTransActivity,
    private val position: Int,
    private val item: DocTransHistoryBean
) : () -> Unit {
    override fun invoke() {
        // Delete history item
        activity.lifecycleScope.launch {
            val adapter = activity.getAdapter()
            val items = adapter.items
            items.removeAt(position)
            adapter.notifyItemRemoved(position)
            // Rows after the removed one shift up and are rebound; for example, removing position
            // 2 of 5 items leaves 4 and refreshes range (2, 2).
            adapter.notifyItemRangeChanged(position, items.size - position)
            if (activity.getAdapter().items.size == 0) {
                activity.binding?.k?.visibility = View.GONE
            }
            AppDatabase.getDatabase(ApplicationUtils.getContext()).docTransHistoryDao().delete(item)
        }
    }
}
