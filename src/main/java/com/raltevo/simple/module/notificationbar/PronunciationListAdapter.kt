/*
 * Shows pronunciation items as rows, each with its text and a speaker button. Lists arrive through
 * ListAdapter's submitList, and DiffUtil works out which rows changed. onCreateViewHolder inflates
 * each row's binding, and onBindViewHolder fills it in and wires the speaker click to onPlay.
 */
package com.raltevo.simple.module.notificationbar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenletia.ycfy.databinding.PronunciationItemBinding

internal class PronunciationListAdapter : ListAdapter<PronunciationItemUiState, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<PronunciationItemUiState>() {
        override fun areItemsTheSame(
            oldItem: PronunciationItemUiState,
            newItem: PronunciationItemUiState
        ): Boolean {
            // Compares by reference, so a newly built list of equal items counts as all new rows
            // and areContentsTheSame is never asked for them.
            return oldItem === newItem
        }

        override fun areContentsTheSame(
            oldItem: PronunciationItemUiState,
            newItem: PronunciationItemUiState
        ): Boolean {
            // Asked only when the same instance sits in both lists, so it decides whether that row
            // is rebound.
            return oldItem == newItem
        }
    }
) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PronunciationItemViewHolder).run {
            val item = getItem(position)
            binding.run {
                symbol.text = item.text
                symbolSpeaker.run {
                    // An empty speakText hides the speaker. For example, text "pīn" with speakText
                    // "" shows the text but no button.
                    isVisible = item.speakText.isNotEmpty()
                    // The listener checks speakText again before passing the item and the speaker
                    // view to onPlay, so a click on an item with empty speech does nothing.
                    setOnClickListener {
                        item
                            .takeIf { it.speakText.isNotEmpty() }
                            ?.run { onPlay(this, symbolSpeaker) }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val from = LayoutInflater.from(parent.context)
        // Passes attachToRoot false because RecyclerView attaches the row itself, and the parent
        // supplies the layout params.
        return PronunciationItemViewHolder(PronunciationItemBinding.inflate(from, parent, false))
    }

}
