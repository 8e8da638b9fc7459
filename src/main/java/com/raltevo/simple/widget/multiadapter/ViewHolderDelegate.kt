/*
 * Contract for one item kind: MultiAdapter keys delegates by getViewType, then calls
 * createViewBinding and bindViewHolder.
 */
package com.raltevo.simple.widget.multiadapter

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class ViewHolderDelegate<M> {

    abstract fun getViewType(): Int

    abstract fun bindViewHolder(viewHolder: MultiViewHolder, model: M)

    abstract fun createViewBinding(parent: ViewGroup): ViewBinding
}
