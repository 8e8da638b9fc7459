/*
 * Shows translation history records as a list in which each row holds one line of text and a
 * playback indicator made of three overlaid Lottie views. setData replaces the whole list.
 * onBindViewHolder uses srcFirst and each record's isLeft flag to pick which text to show, then
 * sets the indicators from the record's downloading and playing flags. Each bound holder is kept
 * in boundHolders so that stopAnimations can later force all of them into the stopped look. Taps
 * go out through playClickListener, which is copied onto each holder at bind time.
 */
package com.raltevo.simple.module.headset.adapter

import android.animation.ValueAnimator
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.zenletia.ycfy.R
import com.raltevo.simple.database.bean.HeadsetTransModeOutputHistoryBean
import com.raltevo.simple.sp.HeadsetTranslateLanguageSp

/**
 * srcFirst fixes, for the adapter's lifetime, which content field left-side records show;
 * right-side records get the other field.
 */
class HeadsetTransAdapter(val mContext: Context, val srcFirst: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = mutableListOf<HeadsetTransModeOutputHistoryBean>()


    /**
     * Read once from the stored preference when the adapter is created, 14 if unset; a new value
     * shows only on rows bound after the change.
     */
    var fontSize = HeadsetTranslateLanguageSp.instance.getInt("aissfyg_key_font_size", 14)

    /**
     * 设置data数据
     * @param list
     */
    fun setData(list: List<HeadsetTransModeOutputHistoryBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Only the views change, not the records' isPlaying or isDowning flags, so the next bind of a
     * row restores whatever its record says.
     */
    fun stopAnimations() {
        boundHolders.forEach {
            if (it is HeadsetOutputViewHolder) {
                it.playVoiceAnimation.cancelAnimation()
                it.playVoiceAnimation.progress = 1f
                it.loadingAnimation.alpha = 0f
                it.playVoiceAnimation.alpha = 0f
                it.playEndAnimation.alpha = 1f
            }
        }
    }


    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The set ignores repeat adds, so a recycled holder bound many times is held once.
        boundHolders.add(holder)
        holder as HeadsetOutputViewHolder
        val item = items[position]
        //1.文字
        holder.textView.apply {
            setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                fontSize.toFloat()
            )
            text = mContext.getString(
                R.string.headset_mode_output_trans_record_prefix, if (srcFirst) {
                    if (item.isLeft) {
                        item.srcContent
                    } else {
                        item.dstContent
                    }
                } else {
                    if (item.isLeft) {
                        item.dstContent
                    } else {
                        item.srcContent
                    }
                }
            )
        }
        //2.动画
        val downing = item.isDowning
        val loadingAnimation = holder.loadingAnimation
        val playEndAnimation = holder.playEndAnimation
        val playVoiceAnimation = holder.playVoiceAnimation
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
                // repeatCount is set before playAnimation so the loop applies from the first
                // cycle.
                playVoiceAnimation.repeatCount = ValueAnimator.INFINITE
                playVoiceAnimation.playAnimation()
            } else {
                playVoiceAnimation.repeatCount = 0
                playVoiceAnimation.cancelAnimation()
                // Cancelling stops the animation where it was; setting progress to 1 parks it on
                // its last frame before it is hidden behind the end icon.
                playVoiceAnimation.progress = 1f
                playVoiceAnimation.alpha = 0f
                playEndAnimation.alpha = 1f
            }
        }
        //4.监听
        holder.clickView.setOnClickListener {
            // adapterPosition is read at tap time, so it reflects later moves; item is the record
            // captured at this bind.
            holder.playClickListener?.onPlayClick(holder.adapterPosition, item)
        }
        // This is assigned after the click lambda is set, and that order works because the lambda
        // reads holder.playClickListener only when tapped. A listener set on the adapter later
        // reaches a row only once the row is rebound.
        holder.playClickListener = playClickListener
    }

    private val boundHolders: MutableSet<RecyclerView.ViewHolder> = hashSetOf()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HeadsetOutputViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_headset_output_record_result, parent, false))
    }

    inner class HeadsetOutputViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.text)
        val playVoiceAnimation: LottieAnimationView = itemView.findViewById(R.id.tv_bubble_play_voice)
        val playEndAnimation: LottieAnimationView = itemView.findViewById(R.id.tv_bubble_play_voice_end)
        val loadingAnimation: LottieAnimationView = itemView.findViewById(R.id.tv_bubble_loading)
        var playClickListener: OnPlayClickListener? = null
        val clickView = itemView.findViewById<View>(R.id.view_click)
    }

    /**
     * 播放按钮点击事件
     */
    var playClickListener: OnPlayClickListener? = null

    interface OnPlayClickListener {
        /**
         * 点击播放事件
         * @param position 位置
         * @param item     数据
         */
        fun onPlayClick(position: Int, item: HeadsetTransModeOutputHistoryBean)
    }
}
