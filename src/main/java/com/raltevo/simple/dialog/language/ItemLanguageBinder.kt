/*
 * Binds one Language row of the dialog list: a background shaped by the row's position, a name
 * colored by selection, and a download icon that reflects the offline model state. holder.data
 * holds the row's spinning ObjectAnimator between binds, so a recycled holder can keep, stop or
 * start it, and onViewHolderCreated clears any animator left there. showOfflineState suppresses
 * both the selected color and the choice of icon image, but the spin and the icon's visibility
 * still follow the model state.
 */
package com.raltevo.simple.dialog.language

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenletia.ycfy.R
import com.raltevo.simple.bean.Language
import com.raltevo.simple.lib.adapter.itembinder2.BaseItemBinder
import com.raltevo.simple.lib.adapter.itembinder2.ItemAdapter
import com.raltevo.simple.lib.adapter.itembinder2.ItemViewHolder
import com.raltevo.simple.module.text.MLKitTextTranslate

class ItemLanguageBinder(private val showOfflineState: Boolean) : BaseItemBinder<Language>(R.layout.item_layout_dialog_language) {

    override fun onViewHolderCreated(holder: ItemViewHolder) {
        (holder.data as? ObjectAnimator)?.let {
            it.cancel()
            holder.data = null
        }
    }

    override fun bindViewHolder(holder: ItemViewHolder, data: Language, position: Int) {
        val root = holder.findCachedView<ConstraintLayout?>(R.id.item_dialog_language_root)
        root?.let {
            val adapter = holder.hubCallback as? ItemAdapter<*>
            val itemCount = adapter?.itemCount ?: 0
            // Rounded ends mark the list edges: with three items, position 0 gets the top-rounded
            // shape, position 2 the bottom-rounded one and position 1 plain white. With one item,
            // position 0 is also the last, and the first branch gives it the fully rounded shape;
            // when the adapter is missing, itemCount is 0 and the same first branch applies.
            when (position) {
                // 第一个
                0 -> {
                    data.name
                    val max1 = (itemCount - 1).coerceAtLeast(0)
                    if (max1 == 0) {
                        root.setBackgroundResource(R.drawable.ts_bg_write_radius_6)
                    } else {
                        root.setBackgroundResource(R.drawable.ts_bg_write_top_radius_6)
                    }
                }

                // 最后一个
                (itemCount - 1).coerceAtLeast(0) -> {
                    data.name
                    root.setBackgroundResource(R.drawable.ts_bg_write_bottom_radius_6)
                }

                // 中间
                else -> holder.itemView.context.getColor(R.color.color_white).let {
                    root.setBackgroundColor(
                        it
                    )
                }
            }
        }
        val textView = holder.findCachedView<AppCompatTextView?>(R.id.item_dialog_language_tv_name)
        textView?.let {
            it.text = data.name
            if (data.isSelected && !showOfflineState) {
                it.setTextColor(holder.itemView.context.getColor(R.color.color_2782FF))
            } else {
                it.setTextColor(holder.itemView.context.getColor(R.color.color_333333))
            }
        }
        val imageView =
            holder.findCachedView<AppCompatImageView>(R.id.item_dialog_language_iv_download)
        // Reset so that an icon left mid-turn by an animator cancelled in an earlier bind shows
        // upright.
        imageView.rotation = 0f
        if (!showOfflineState) {
            when (data.offlineModelState) {
                MLKitTextTranslate.ModelState.NOT_SUPPORT, MLKitTextTranslate.ModelState.NOT_DOWNLOAD -> {
                    imageView.setImageResource(R.drawable.ic_home_offline_download)
                }

                MLKitTextTranslate.ModelState.DOWNLOADING -> {
                    imageView.setImageResource(R.drawable.ic_offline_downloading)
                }

                MLKitTextTranslate.ModelState.DOWNLOADED -> {
                    imageView.setImageResource(R.drawable.ic_home_offline_downloaded)
                }

                else -> {}
            }
        }
        val animator: ObjectAnimator? = holder.data as? ObjectAnimator
        // An animator already stored is left running rather than restarted, so a rebind during a
        // download keeps the spin smooth; any other state cancels the animator and drops it.
        if (data.offlineModelState == MLKitTextTranslate.ModelState.DOWNLOADING) {
            if (animator == null) {
                ObjectAnimator.ofFloat(imageView, View.ROTATION, 0f, 360f).apply {
                    duration = 1000L
                    repeatCount = ValueAnimator.INFINITE
                    interpolator = LinearInterpolator()
                    start()
                    holder.data = this
                }
            }
        } else {
            animator?.let {
                it.cancel()
                holder.data = null
            }
        }
        // NOT_SUPPORT hides the icon even though the download image was set for it above.
        imageView.visibility =
            if (data.offlineModelState == MLKitTextTranslate.ModelState.NOT_SUPPORT) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }
}
