/*
 * Shows translation bubbles in a RecyclerView, picking a left or right layout for each item from
 * its isLeft flag. When items is empty, two fixed guide beans are shown instead, and item count,
 * view type and binding all read from that same either-or source. Binding fills the source and
 * target text, switches three Lottie views on or off by alpha from the bean's downloading and
 * playing flags, attaches fresh click and long-click listeners, and copies the adapter's play
 * listener onto the holder. Callers change items directly, so they must also notify the adapter.
 */
package com.raltevo.simple.module.voice.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.base.subscribe.helper.MultiClickListener
import com.zenletia.ycfy.R
import com.raltevo.simple.database.bean.VoiceTransBean
import ui.listeners.HistoryLongClickListener

class VoiceTransAdapter constructor(val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 数据更新
     */
    var onDataUpdated: (() -> Unit)? = null

    /**
     * Every holder passed to onBindViewHolder is added here. Because this is a hash set, a holder
     * that is bound again is stored only once.
     */
    val boundHolders = hashSetOf<RecyclerView.ViewHolder>()
    val items: ArrayList<VoiceTransBean> = arrayListOf()

    private val guideItems = listOf(VoiceTransBean.LEFT_GUIDE_BEAN, VoiceTransBean.RIGHT_GUIDE_BEAN)

    var playClickListener: OnPlayClickListener? = null

    /**
     * 播放按钮点击事件
     */
    fun interface OnPlayClickListener {
        fun onPlayClick(bean: VoiceTransBean, position: Int)
    }

    fun isEmpty() = items.size == 0

    /**
     * With no items the count is 2, the guide beans, so the list never renders empty.
     */
    override fun getItemCount(): Int = if (isEmpty()) guideItems.size else items.size

    /**
     * Type 1 inflates the left layout. onCreateViewHolder treats any other value as the right
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        val bean: VoiceTransBean = if (isEmpty()) guideItems[position] else items[position]
        // 1: left bubble, 2: right bubble
        return if (bean.isLeft) 1 else 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        boundHolders.add(holder)
        // The cast holds because onCreateViewHolder only creates LeftViewHolder or
        // RightViewHolder.
        val holder1 = (holder as BaseVoiceHolder)
        val bean = if (isEmpty()) guideItems[position] else items[position]

        holder1.srcText.text = bean.srcContent
        holder1.dstText.text = bean.dstContent

        val playing = bean.isPlaying
        val downing = bean.isDowning

        // There are three states. When downloading, only the loading view is visible. When not
        // downloading but playing, the play view loops. When idle, only the static end view shows.
        if (!downing) {
            holder1.loadingView.alpha = 0f
            if (!playing) {
                // Clearing the repeat count, cancelling, and jumping to progress 1 stops a
                // recycled holder on its last frame, so it does not keep looping from an earlier
                // bind.
                holder1.playVoiceView.repeatCount = 0
                holder1.playVoiceView.cancelAnimation()
                holder1.playVoiceView.progress = 1f
                holder1.playVoiceView.alpha = 0f
                holder1.playVoiceEndView.alpha = 1f
            } else {
                holder1.playVoiceView.alpha = 1f
                holder1.playVoiceEndView.alpha = 0f
                holder1.playVoiceView.repeatCount = LottieDrawable.INFINITE
                holder1.playVoiceView.playAnimation()
            }
        } else {
            holder1.loadingView.alpha = 1f
            holder1.playVoiceView.alpha = 0f
            holder1.playVoiceEndView.alpha = 0f;
        }

        // A new listener is built on every bind so it captures this position's current bean and
        // holder.
        val listener = MultiClickListener(bean, holder1, 10)
        holder1.clickView.setOnClickListener(listener)

        holder1.itemView.setOnLongClickListener(HistoryLongClickListener(this@VoiceTransAdapter, bean, holder1, 1))
        // This is reassigned on every bind, so a recycled holder follows the adapter's current
        // listener, including null.
        holder1.playClickListener = playClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = when (viewType) {
            1 -> LayoutInflater.from(mContext).inflate(R.layout.item_voice_left_layout, parent, false)
                .let { LeftViewHolder(it) }

            else -> LayoutInflater.from(mContext).inflate(R.layout.item_voice_right_layout, parent, false)
                .let { RightViewHolder(it) }
        }
        return view
    }

    /**
     * Every id below must exist in both the left and right layouts. A missing view makes
     * findViewById return null into a non-null property, which throws when the holder is
     * constructed.
     */
    abstract class BaseVoiceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var playClickListener: OnPlayClickListener? = null
        val srcText: TextView = itemView.findViewById(R.id.tv_src_text)
        val rootLayout: LinearLayout = itemView.findViewById(R.id.ll_adapter_root)
        val dstText: TextView = itemView.findViewById(R.id.tv_dst_text)
        val playVoiceView: LottieAnimationView = itemView.findViewById(R.id.tv_bubble_play_voice)
        val playVoiceEndView: LottieAnimationView = itemView.findViewById(R.id.tv_bubble_play_voice_end)
        val loadingView: LottieAnimationView = itemView.findViewById(R.id.tv_bubble_loading)
        val clickView: View = itemView.findViewById(R.id.view_click)

        companion object {
            const val defaultType = 0
        }
    }

    class LeftViewHolder(itemView: View) : BaseVoiceHolder(itemView)

    class RightViewHolder(itemView: View) : BaseVoiceHolder(itemView)
}
