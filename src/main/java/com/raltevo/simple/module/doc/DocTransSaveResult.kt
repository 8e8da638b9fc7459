/*
 * Puts a finished translation record at the top of the activity's adapter list on the caller's
 * thread, then launches a coroutine in the receiver scope that writes it to the history DAO on the
 * Default dispatcher.
 */
package com.raltevo.simple.module.doc

import android.view.View
import com.raltevo.simple.database.bean.DocTransHistoryBean
import com.raltevo.simple.history.TranslateHistoryManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun CoroutineScope.displayResult(
    activity: DocTransActivity,
    result: DocTransHistoryBean
) {
    activity.binding?.k?.visibility = View.VISIBLE
    val adapter = activity.getAdapter()
    adapter.items.add(0, result)
    // Inserting at index 0 shifts every row, so the whole list is redrawn.
    adapter.notifyDataSetChanged()
    launch(Dispatchers.Default) {
        val dao = TranslateHistoryManager.docTransHistoryDaoLazy.value
        dao.insertWithLimit(result, /* limit = */ 100)
    }
}
