/*
 * Shows touch-mode translation records as a two-sided list. Records with isLeft set use the left
 * bubble layout and all others use the right one; both holders share BaseVoiceHolder, so one bind
 * method fills them. Each bind sets source and translated text at two font sizes, chooses the
 * loading, playing or stopped indicator from the record's flags, and attaches tap and long-press
 * handlers. setData swaps in a whole new list and redraws every row, and bound holders are
 * collected in the public boundHolders set.
 */
package com.raltevo.simple.module.headset.adapter

import android.animation.ValueAnimator
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.headset.longpress.VoiceItemLongClickListener
import com.airbnb.lottie.LottieAnimationView
import com.zenletia.ycfy.R
import com.raltevo.simple.database.bean.HeadsetTransBean
import com.raltevo.simple.sp.HeadsetTranslateLanguageSp

class HeadsetTransModeTouchAdapter(val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val boundHolders: MutableSet<RecyclerView.ViewHolder> = hashSetOf()
    val items = mutableListOf<HeadsetTransBean>()
    /**
     * Read from the stored preference when the adapter is created, defaulting to 14; the font size
     * observer sets a new value, used on the next bind.
     */
    var fontSize = HeadsetTranslateLanguageSp.instance.getInt("aissfyg_key_font_size", 14)

    /**
     * 设置data数据
     * @param list
     */
    fun setData(list: List<HeadsetTransBean>) {
        // The given list's elements are copied into items, so later adds or removals on the
        // caller's list do not show until setData is called again.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Left records get type 1 and all others type 2, which onCreateViewHolder turns into the left
     * or right layout.
     */
    override fun getItemViewType(position: Int): Int = when {
        items[position].isLeft -> 1
        else -> 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        boundHolders.add(holder)
        holder as BaseVoiceHolder
        val item = items[position]

        holder.srcText.apply {
            setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                fontSize.toFloat()
            )
        }

        // Translated text is 3 dip above the source size, for example 17 dip when fontSize is 14.
        holder.dstText.apply {
            setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                fontSize.plus(3).toFloat()
            )
        }

        holder.srcText.text = item.srcContent
        holder.dstText.text = item.dstContent
        //2.动画
        val downing = item.isDowning
        val loadingAnimation = holder.loadingAnimation
        val playEndAnimation = holder.playEndAnimation
        val playVoiceAnimation = holder.playVoiceAnimation
        // A downloading record shows only the loading view. A playing one loops the voice
        // animation without end. A stopped one cancels it, parks it on its last frame, hides it
        // and shows the end icon.
        if (downing) {
            loadingAnimation.alpha = 1f
            playVoiceAnimation.alpha = 0f
            playEndAnimation.alpha = 0f
        } else {
            loadingAnimation.alpha = 0f
            val playing = item.isPlaying
            if (playing) {
                playVoiceAnimation.alpha = 1f
                playEndAnimation.alpha = 0f
                playVoiceAnimation.repeatCount = ValueAnimator.INFINITE
                playVoiceAnimation.playAnimation()
            } else {
                playVoiceAnimation.repeatCount = 0
                playVoiceAnimation.cancelAnimation()
                playVoiceAnimation.progress = 1f
                playVoiceAnimation.alpha = 0f
                playEndAnimation.alpha = 1f
            }
        }
        // The tap sends the position read when tapped and the record captured at this bind. The
        // listener is read from the holder at tap time, so the assignment below still takes
        // effect.
        holder.clickView.setOnClickListener { holder.playClickListener?.onPlayClick(holder.adapterPosition, item) }
        holder.itemView.setOnLongClickListener(VoiceItemLongClickListener(holder, item, 1))
        // A listener set on the adapter later reaches a row only once the row is rebound.
        holder.playClickListener = playClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> LeftViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_headset_mode_touch_left_layout, parent, false))
            else -> RightViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_headset_mode_touch_right_layout, parent, false))
        }
    }

    abstract inner class BaseVoiceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val srcText = itemView.findViewById<TextView>(R.id.tv_src_text)
        val dstText = itemView.findViewById<TextView>(R.id.tv_dst_text)
        val rootLayout: LinearLayout = itemView.findViewById(R.id.ll_adapter_root)
        val playVoiceAnimation: LottieAnimationView = itemView.findViewById(R.id.tv_bubble_play_voice)
        val playEndAnimation: LottieAnimationView = itemView.findViewById(R.id.tv_bubble_play_voice_end)
        val loadingAnimation: LottieAnimationView = itemView.findViewById(R.id.tv_bubble_loading)
        var playClickListener: OnPlayClickListener? = null

        val clickView = itemView.findViewById<View>(R.id.view_click)
    }

    inner class RightViewHolder(view: View) : BaseVoiceHolder(view)
    inner class LeftViewHolder(view: View) : BaseVoiceHolder(view)

    var playClickListener: OnPlayClickListener? = null
    interface OnPlayClickListener {
        /**
         * The default body is empty, so taps do nothing unless an implementation overrides it.
         */
        fun onPlayClick(position: Int, item: HeadsetTransBean) {}
    }
}
