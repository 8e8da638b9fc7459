/*
 * Gives the banner a looping item count and maps each adapter position back onto BannerAdapter's
 * data, loading the image with Glide. It casts itself to BannerAdapter, so only that subclass can
 * extend it.
 */
package app.sub

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/**
 * 无限循环轮播适配器
 */
internal abstract class BannerPagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val isSingleItem
        get() = (this as BannerAdapter).data.size == 1
    var spanCount = 2
    final override fun getItemCount(): Int {
        val rawSize = (this as BannerAdapter).data.size
        val itemSize = rawSize * if (isSingleItem) {
            /*必须>=3才可以有滑动效果。以下过程会强制变为3个*/
            if (spanCount <= 2) 3 else spanCount
        } else {
            if (spanCount >= 2) spanCount else 2
        }
        // A single entry always reports 1; with 3 entries and spanCount 2 the count is 6; an empty
        // list gives 0.
        return when {
            isSingleItem -> 1
            itemSize <= 0 -> 0
            itemSize < 3 -> 3
            else -> itemSize
        }
    }

    final override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val data = (this as BannerAdapter).data
        // Wraps positions around the data, so position 4 with 3 entries binds entry 1.
        val index = position % data.size
        holder as BannerItemViewHolder
        val bannerInfo = data[index]
        Glide.with(holder.itemView.context).load(bannerInfo.imgRes).into(holder.binding.image)
    }
}
