/*
 * Shows saved webpage history entries as rows with their URL and reports taps through two nullable
 * callbacks. The owner fills items and sets onItemClick and onDeleteClick. Each bind wires the URL
 * area and the delete button to the matching callback, passing that row's index and entry.
 */
package com.raltevo.simple.module.webpage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenletia.ycfy.databinding.ItemWebpageHistoryBinding
import com.raltevo.simple.utils.setDefaultDebouncingClick

class WebpageHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The owner changes this list directly, so it must also call a notify method for RecyclerView
     * to redraw.
     */
    val items = ArrayList<WebpageTransHistory>()
    var onItemClick: ((Int, WebpageTransHistory) -> Unit)? = null
    var onDeleteClick: ((Int, WebpageTransHistory) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = ItemWebpageHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WebpageHistoryViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as WebpageHistoryViewHolder).bind(position, items[position])
    }

    inner class WebpageHistoryViewHolder(
        val binding: ItemWebpageHistoryBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int, item: WebpageTransHistory) {
            binding.historyUrl.text = item.url
            binding.delete.setDefaultDebouncingClick {
                // The index passed is the one from this row's latest bind and is not re-read at
                // click time.
                onDeleteClick?.invoke(position, item)
            }
            binding.urlContainer.setDefaultDebouncingClick {
                onItemClick?.invoke(position, item)
            }
        }
    }

}
