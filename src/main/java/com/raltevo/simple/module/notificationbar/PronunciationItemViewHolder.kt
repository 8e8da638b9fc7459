/*
 * Wraps one pronunciation row's view binding so the adapter can reach its views; the view type
 * constant is 0, RecyclerView's default view type.
 */
package com.raltevo.simple.module.notificationbar

import androidx.recyclerview.widget.RecyclerView
import com.zenletia.ycfy.databinding.PronunciationItemBinding

internal class PronunciationItemViewHolder(val binding: PronunciationItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
