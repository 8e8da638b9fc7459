package app.headset.longpress

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.raltevo.simple.database.bean.HeadsetTransBean
import com.raltevo.simple.database.bean.HeadsetTransModeFreeHistoryBean
import com.raltevo.simple.module.headset.adapter.HeadsetTransModeFreeAdapter
import com.raltevo.simple.module.headset.adapter.HeadsetTransModeTouchAdapter

/** Long-press handler for voice items; mode 0 is the free-mode adapter, otherwise the touch-mode adapter */
class VoiceItemLongClickListener(val holder: RecyclerView.ViewHolder,
                                 val data: Any,
                                 val mode: Int) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        when (mode) {
            0 -> {
                // These casts throw if holder or data do not match the mode.
                holder as HeadsetTransModeFreeAdapter.BaseVoiceHolder
                data as HeadsetTransModeFreeHistoryBean

                if (holder.playClickListener != null) {
                    // only the root view and adapter position are read; nothing else happens
                    holder.rootLayout
                    holder.adapterPosition
                }
                // Returning true consumes the long press, so no click event follows it, whether or
                // not a play listener is set.
                return true
            }

            else -> {
                holder as HeadsetTransModeTouchAdapter.BaseVoiceHolder
                data as HeadsetTransBean

                if (holder.playClickListener != null) {
                    // only the root view and adapter position are read; nothing else happens
                    holder.rootLayout
                    holder.adapterPosition
                }
                return true
            }
        }
    }
}
