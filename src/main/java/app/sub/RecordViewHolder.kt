/*
 * Holds one subscription-record row's binding for SubscribeRecordAdapter.
 */
package app.sub

import androidx.recyclerview.widget.RecyclerView

class RecordViewHolder(
    val binding: RecordItemBinding
) : RecyclerView.ViewHolder(binding.root)
