/*
 * Deletes one record from its popup menu inside the fragment's lifecycle scope: it stops playback
 * if this row is playing, deletes the row by id from the database, then removes it from the
 * adapter list and refreshes the view.
 */
package com.raltevo.simple.module.voice

import androidx.lifecycle.lifecycleScope
import com.raltevo.simple.database.AppDatabase
import com.raltevo.simple.database.bean.VoiceTransBean
import com.raltevo.simple.popup.VoiceTransPopup
import com.raltevo.simple.utils.ApplicationUtils
import kotlinx.coroutines.launch

class ItemPopupWindowListener(
    val bean: VoiceTransBean,
    private val fragment: VoiceTranslationFragment,
    private val position: Int
): VoiceTransPopup.OnPopupClickListener {

    override fun onDelClick() {
        val f = fragment
        f.lifecycleScope.launch {
            if (position == f.currentPlay.pos) {
                f.stopPlayback()
            }
            AppDatabase.getDatabase(ApplicationUtils.getContext()).voiceTransDao().deleteId(bean.id)
            f.getAdapter()?.let { adapter ->
                adapter.items.removeAt(position)
                adapter.onDataUpdated?.invoke()
                // An empty list gets a full refresh; otherwise the row animates out and the rows
                // after it are rebound, e.g. five rows minus row 1 rebinds rows 1 to 3.
                if (adapter.isEmpty()) {
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.notifyItemRemoved(position)
                    adapter.notifyItemRangeChanged(position, adapter.items.size - position)
                }
            }
        }
    }
}
