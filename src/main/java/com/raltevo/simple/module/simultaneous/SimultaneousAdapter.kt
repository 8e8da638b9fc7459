/*
 * Binds each SimulVoiceEntity's source and translated text into a row. The fragment's mode decides
 * whether the tick box shows, and each entity's isSelect decides whether it is ticked. A tap flips
 * isSelect, adds or removes the entity in fragment.entities, and rebinds only that row.
 */
package com.raltevo.simple.module.simultaneous

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenletia.ycfy.R
import ui.simultaneous.listener.SimultaneousLongClickListener

/**
 * Heard sentences with their translations. A long press starts selecting; while selecting (mode 3)
 * a tap ticks or unticks a row and keeps fragment.entities in step.
 */
class SimultaneousAdapter(private val fragment: SimultaneousTranslationFragment) :
    RecyclerView.Adapter<SimultaneousAdapter.Holder>() {

    /**
     * Filled by the caller, which must notify the adapter after changing it.
     */
    val items = arrayListOf<SimulVoiceEntity>()

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val srcText: TextView = itemView.findViewById<TextView>(R.id.tv_sim_src)
        val dstText: TextView = itemView.findViewById<TextView>(R.id.tv_sim_dst)
        val selectView: CheckBox = itemView.findViewById<CheckBox>(R.id.iv_sim_select)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_simultaneous_layout, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val entity = items[position]
        holder.srcText.text = entity.srcContent
        holder.dstText.text = entity.dstContent
        // Read at bind time, so after mode changes the rows must be rebound before the boxes
        // appear or hide.
        holder.selectView.visibility = if (fragment.mode == 3) View.VISIBLE else View.GONE
        // Set from the entity on every bind, so a recycled row never keeps another row's tick.
        holder.selectView.isChecked = entity.isSelect
        holder.itemView.setOnLongClickListener(SimultaneousLongClickListener(fragment))
        holder.itemView.setOnClickListener {
            // Outside mode 3 a tap does nothing.
            if (fragment.mode != 3) return@setOnClickListener
            entity.isSelect = !entity.isSelect
            // For example, a first tap sets isSelect true and adds the entity, and a second tap
            // clears it and removes the entity again.
            if (entity.isSelect) fragment.entities.add(entity) else fragment.entities.remove(entity)
            // Rebinding the row redraws its tick box from the new isSelect.
            notifyItemChanged(holder.bindingAdapterPosition)
        }
    }
}
