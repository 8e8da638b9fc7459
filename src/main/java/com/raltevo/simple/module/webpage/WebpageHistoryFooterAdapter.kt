/*
 * Supplies one fixed footer row inflated from its layout. It holds no data, so binding fills
 * nothing and the count never changes.
 */
package com.raltevo.simple.module.webpage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenletia.ycfy.databinding.ItemWebpageHistoryFooterBinding

class WebpageHistoryFooterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = ItemWebpageHistoryFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WebpageHistoryFooterViewHolder(itemView.root)
    }

    override fun getItemCount(): Int {
        // One row, whatever the history data holds.
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }

    inner class WebpageHistoryFooterViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {

    }

}
