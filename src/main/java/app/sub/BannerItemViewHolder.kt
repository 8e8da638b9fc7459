/*
 * Holds the banner item binding so binding code can reach its image.
 */
package app.sub

import androidx.recyclerview.widget.RecyclerView

internal class BannerItemViewHolder(
    val binding: SubBannerItemBinding
) : RecyclerView.ViewHolder(binding.root)
