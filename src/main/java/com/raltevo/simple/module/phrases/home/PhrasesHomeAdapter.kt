/*
 * Lists phrase sections in a RecyclerView, one row per entry in items, each showing emoji plus
 * name and a formatted phrase count. Callers fill items and set onItemClickListener; a tap on a
 * row is debounced and passes that row's section to the listener.
 */
package com.raltevo.simple.module.phrases.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.zenletia.ycfy.R
import com.raltevo.simple.module.phrases.PhraseSection
import com.raltevo.simple.utils.setDefaultDebouncingClick

class PhrasesHomeAdapter : RecyclerView.Adapter<ViewHolder>() {

    val items: ArrayList<Any> = arrayListOf()

    var onItemClickListener: ((item: PhraseSection) -> Unit)? = null

    class PhrasesHomeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.phrases_name)
        val countView: TextView = view.findViewById(R.id.phrases_count)
        val rootView: View = view
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_phrases_home, parent, false)
        return PhrasesHomeViewHolder(inflate)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        val viewHolder = holder as PhrasesHomeViewHolder
        // Items is typed as Any, but this cast means only PhraseSection entries may be added, or
        // binding throws.
        val data = items[position] as PhraseSection
        viewHolder.nameView.text = data.sectionName.emoji + data.sectionName.name
        viewHolder.countView.text = viewHolder.rootView.context.getString(R.string.phrases_count, data.getPhrasesCount())
        // The listener is read at click time, so setting it after rows are bound still takes
        // effect.
        viewHolder.itemView.setDefaultDebouncingClick {
            onItemClickListener?.invoke(data)
        }
    }

    override fun getItemCount(): Int = items.size

}
