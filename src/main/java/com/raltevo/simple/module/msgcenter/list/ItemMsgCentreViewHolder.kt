/*
 * Binds one push-message row with its time, text and a red unread point. A click records the
 * message in a set held by this delegate, hides the point at once and opens MsgDetailActivity with
 * the message as an extra. The set lives only as long as this delegate instance, so a rebuilt list
 * shows the point again for messages whose isRead flag is still false.
 */
package com.raltevo.simple.module.msgcenter.list

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ItemMsgCentreLayoutBinding
import com.tools.pay.entity.PushMessage
import com.raltevo.simple.module.msgcenter.detail.MsgDetailActivity
import com.raltevo.simple.widget.multiadapter.MultiViewHolder
import com.raltevo.simple.widget.multiadapter.ViewHolderDelegate

class ItemMsgCentreViewHolder :
    ViewHolderDelegate<PushMessage>() {

    // Messages clicked in this list, whose red point stays hidden
    private val readMessageIds = HashSet<PushMessage>()

    override fun getViewType(): Int = R.layout.item_msg_centre_layout

    override fun bindViewHolder(holder: MultiViewHolder, data: PushMessage) {
        val cvRedPoint = holder.findCachedView<CardView>(R.id.item_msg_cv_red_point)
        // For example, with isRead false and no click yet, the point shows, and after a click
        // every rebind keeps it hidden.
        cvRedPoint.isVisible = if (readMessageIds.contains(data) || data.isRead) {
            false
        } else {
            true
        }
        val tvTime = holder.findCachedView<TextView>(R.id.item_msg_tv_time)
        tvTime.text = data.noticeTime
        val tvMsg = holder.findCachedView<TextView>(R.id.item_msg_tv_msg)
        tvMsg.text = data.msg
        // Rows are recycled, so each bind replaces the listener with one bound to the current
        // data.
        holder.itemView.setOnClickListener {
            readMessageIds.add(data)
            // The point is hidden directly because the data object's isRead flag is not changed,
            // so without this the point would stay until the next bind.
            cvRedPoint.isVisible = false
            val context = holder.itemView.context
            context.startActivity(
                Intent(context, MsgDetailActivity::class.java).putExtra("msg_detail_push_message", data)
            )
        }
    }

    override fun createViewBinding(parent: ViewGroup): ViewBinding {
        return ItemMsgCentreLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    }
}
