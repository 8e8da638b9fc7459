/*
 * Holds a feature row's binding and the adapter whose text color it reads.
 */
package app.sub

import androidx.recyclerview.widget.RecyclerView

class FeatureViewHolder(
    val adapter: FeatureAdapter,
    val binding: FeatureItemBinding
) : RecyclerView.ViewHolder(binding.root)
