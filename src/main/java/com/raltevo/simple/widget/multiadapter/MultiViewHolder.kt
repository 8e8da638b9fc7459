/*
 * Wraps a ViewBinding as a RecyclerView holder that carries its bound model and caches
 * findViewById lookups by id.
 */
package com.raltevo.simple.widget.multiadapter

import android.view.View
import androidx.annotation.IdRes
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

@Suppress("unused")
class MultiViewHolder(
    viewBinding: ViewBinding
) : RecyclerView.ViewHolder(viewBinding.root) {

    private val viewCache = SparseArrayCompat<View>()

    val binding: ViewBinding = viewBinding

    var model: Any? = null

    /**
     * The first lookup of an id searches itemView and caches the result; a missing id throws
     * NullPointerException, and the cast to T is unchecked.
     */
    fun <T : View> findCachedView(@IdRes id: Int): T {
        val index = viewCache.indexOfKey(id)
        val view: View = if (index < 0) {
            val v: View = itemView.findViewById<T>(id)!!
            viewCache.put(id, v)
            v
        } else {
            viewCache.valueAt(index)
        }
        @Suppress("UNCHECKED_CAST")
        return view as T
    }
}
