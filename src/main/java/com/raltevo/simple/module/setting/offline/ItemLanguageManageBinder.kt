/*
 * Binds one Language row in the offline-language list: its name, a divider hidden on the last row,
 * and a download icon picked from the language's offline model state. While the state is
 * DOWNLOADING the icon spins through an ObjectAnimator kept in the holder's data slot, so later
 * binds of the same holder reuse it rather than start another. Any other state cancels and clears
 * it, as does holder creation.
 */
package com.raltevo.simple.module.setting.offline

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.zenletia.ycfy.R
import com.raltevo.simple.bean.Language
import com.raltevo.simple.lib.adapter.itembinder2.BaseItemBinder
import com.raltevo.simple.lib.adapter.itembinder2.ItemAdapter
import com.raltevo.simple.lib.adapter.itembinder2.ItemViewHolder
import com.raltevo.simple.module.text.MLKitTextTranslate.ModelState.DELETING
import com.raltevo.simple.module.text.MLKitTextTranslate.ModelState.DOWNLOADED
import com.raltevo.simple.module.text.MLKitTextTranslate.ModelState.DOWNLOADING
import com.raltevo.simple.module.text.MLKitTextTranslate.ModelState.NOT_DOWNLOAD
import com.raltevo.simple.module.text.MLKitTextTranslate.ModelState.NOT_SUPPORT

/**
 * item 视图绑定类
 */
class ItemLanguageManageBinder(layout: Int) : BaseItemBinder<Language>(layout) {

    override fun onViewHolderCreated(holder: ItemViewHolder) {
        val animator = holder.data as? ObjectAnimator
        if (animator != null) {
            animator.cancel()
            holder.data = null
        }
    }

    override fun bindViewHolder(holder: ItemViewHolder, bean: Language, position: Int) {

        holder.findCachedView<AppCompatTextView>(R.id.item_dialog_language_tv).apply {

            text = bean.name
        }

        holder.findCachedView<View>(R.id.bottom_divider).apply {

            // The count comes from the holder's callback cast to ItemAdapter; with no adapter it
            // is 0, so size - 1 is -1 and the divider is hidden. With 5 items, only position 4
            // hides it.
            val size = (holder.hubCallback as ItemAdapter<*>?)?.itemCount ?: 0

            visibility = if (position >= size - 1) View.GONE else View.VISIBLE
        }

        holder.findCachedView<AppCompatImageView>(R.id.item_dialog_language_iv_download).apply {

            // The angle is reset first because a cancelled animator leaves the view at whatever
            // angle it had reached.
            rotation = 0f

            when (bean.offlineModelState) {

                DOWNLOADED -> {

                    setImageResource(R.drawable.ic_setting_offline_downloaded)
                }

                // A null state is treated like not downloaded, so the download icon shows.
                NOT_DOWNLOAD, DELETING, NOT_SUPPORT, null -> {

                    setImageResource(R.drawable.ic_home_offline_download)
                }

                DOWNLOADING -> {

                    setImageResource(R.drawable.ic_offline_downloading)
                }
            }

            val animator = holder.data as? ObjectAnimator

            if (bean.offlineModelState == DOWNLOADING) {

                if (animator == null) {

                    // 下载中时图标持续旋转
                    val rotateAnimator = ObjectAnimator.ofFloat(
                        this,
                        View.ROTATION, 0f, 360f
                    )

                    rotateAnimator.apply {
                        duration = 1000
                        repeatCount = ObjectAnimator.INFINITE
                        interpolator = LinearInterpolator()
                    }

                    rotateAnimator.start()

                    holder.data = rotateAnimator
                }
            } else {

                if (animator != null) {

                    animator.cancel()

                    holder.data = null
                }
            }
        }
    }
}
