/*
 * Shows a mixed list in a RecyclerView by routing each item to a ViewHolderDelegate registered for
 * its class. getItemViewType finds the item's delegate, first by exact class and then through
 * supertype factories, and records it under the view type it reports. onCreateViewHolder and
 * onBindViewHolder look the delegate up by that type, so a type must pass through getItemViewType
 * before a holder of it is created or bound. Holders enter attachedHolders when bound and leave it
 * when recycled.
 */
package com.raltevo.simple.widget.multiadapter

import android.util.NoSuchPropertyException
import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

@Suppress("unused")
open class MultiAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<Any>? = null
    /**
     * Supertype factories, tried in insertion order only when no exact-class entry matches; while
     * this is null that fallback is skipped.
     */
    private var superTypeDelegates: LinkedHashMap<Class<*>, (Any, Int) -> ViewHolderDelegate<*>>? = null

    val attachedHolders = LinkedHashSet<MultiViewHolder>()

    /**
     * Keyed by exact runtime class, so an item of a subclass does not match its parent's entry
     * here.
     */
    private val delegates = LinkedHashMap<Class<*>, (Any, Int) -> ViewHolderDelegate<*>>()

    /**
     * Filled lazily by getItemViewType; if two delegates report the same view type, the later
     * lookup replaces the earlier one.
     */
    private val delegatesByViewType = SparseArray<ViewHolderDelegate<*>>()

    /**
     * Registers the delegate for items of exactly type M.
     */
    inline fun <reified M : Any> addHolder(delegate: ViewHolderDelegate<M>) = addHolder(M::class.java, delegate)

    fun addHolder(type: Class<*>, delegate: ViewHolderDelegate<*>) {
        delegates[type] = AddHolderLambda(delegate)
    }

    final override fun getItemCount() = items?.size ?: 0

    final override fun getItemViewType(position: Int): Int {
        val item = items!![position]
        val itemClass = item.javaClass
        val directDelegateCtor = delegates[itemClass]
        if (directDelegateCtor != null) {
            val directDelegate = directDelegateCtor(item, position)
            val viewType = directDelegate.getViewType()
            delegatesByViewType.put(viewType, directDelegate)
            return viewType
        }
        // find super type
        val superTypeDelegates = this.superTypeDelegates
        if (superTypeDelegates != null) {
            for ((superClass, superTypeCtor) in superTypeDelegates) {
                if (superClass.isAssignableFrom(itemClass)) {
                    val superTypeDelegate = superTypeCtor(item, position)
                    val viewType = superTypeDelegate.getViewType()
                    delegatesByViewType.put(viewType, superTypeDelegate)
                    return viewType
                }
            }
        }

        throw NoSuchPropertyException("please add item model type : addType<${item.javaClass.name}>(R.layout.item)")
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as MultiViewHolder
        attachedHolders.add(holder)
        // The holder is tracked even when nothing ends up bound.
        if (position == RecyclerView.NO_POSITION || items == null) return
        val item = items!![position]
        holder.model = item
        @Suppress("UNCHECKED_CAST")
        val delegate = delegatesByViewType[holder.itemViewType] as ViewHolderDelegate<Any>?
        delegate?.bindViewHolder(holder, item)
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val delegate: ViewHolderDelegate<*>? = delegatesByViewType[viewType]
        // Throws NullPointerException when no delegate was recorded for this view type.
        return MultiViewHolder(delegate?.createViewBinding(parent)!!)
    }

    final override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        holder as MultiViewHolder
        super.onViewAttachedToWindow(holder)
    }

    final override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        holder as MultiViewHolder
        super.onViewDetachedFromWindow(holder)
    }

    final override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as MultiViewHolder
        super.onViewRecycled(holder)
        attachedHolders.remove(holder)
    }
}
