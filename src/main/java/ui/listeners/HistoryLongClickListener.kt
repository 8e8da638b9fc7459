package ui.listeners

import android.view.View
import com.raltevo.simple.database.bean.VoiceTransBean
import com.raltevo.simple.module.voice.ItemPlayClickListener
import com.raltevo.simple.module.voice.adapter.VoiceTransAdapter

/**
 * Long press on a voice record row (kind 1): opens the row's copy/delete popup on the screen that
 * owns the list. The guide bubbles shown on an empty list are no records and get no popup.
 */
class HistoryLongClickListener(
    private val adapter: VoiceTransAdapter,
    private val bean: VoiceTransBean,
    private val holder: VoiceTransAdapter.BaseVoiceHolder,
    private val kind: Int
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        if (adapter.isEmpty()) return true
        val fragment = (holder.playClickListener as? ItemPlayClickListener)?.fragment
        fragment?.showItemPopupWindow(v, bean, holder.adapterPosition)
        return true
    }
}
