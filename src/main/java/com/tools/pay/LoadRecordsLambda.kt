package com.tools.pay

import androidx.recyclerview.widget.RecyclerView
import com.tools.pay.ui.SubRecordActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the subscription records into SubRecordActivity's list. A failed query leaves the list as
 * it was.
 */
class LoadRecordsLambda(
    private val activity: SubRecordActivity,
    private val completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val records = PaySdk.querySubscribeRecord() ?: return
        activity.records.clear()
        activity.records.addAll(records)
        activity.findViewById<RecyclerView>(R.id.recycler_view)?.adapter = activity.RecordAdapter()
    }
}
