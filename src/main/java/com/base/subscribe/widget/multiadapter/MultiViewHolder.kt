/*
 * Holds a RecyclerView row's ViewBinding, returns it cast to the caller's binding type, keeps the
 * row's model and wires click handlers onto child views looked up by id.
 */
package com.base.subscribe.widget.multiadapter

import android.view.View
import androidx.annotation.IdRes
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.sub.Repository

class MultiViewHolder(viewBinding: ViewBinding) : RecyclerView.ViewHolder(viewBinding.root) {
    private val binding: ViewBinding = viewBinding

    // The repository is not retained, so it always reads as null
    val mRepository: Repository?
        get() = null
    /**
     * Reading this before setModel throws UninitializedPropertyAccessException.
     */
    lateinit var _data: Any

    private val viewArray = SparseArrayCompat<Any>()

    fun setMRepository(repo: Repository) {
    }

    fun <R : Repository> getRepository(): R? = null

    @Suppress("UNCHECKED_CAST")
    fun <VB : ViewBinding> getViewBinding(): VB = binding as VB

    fun <T : View> onClick(@IdRes id: Int, block: (View) -> Unit) {
        val view = itemView.findViewById<T>(id)
        // A missing id leaves no listener and raises no error.
        view?.setOnClickListener { block(it) }
    }

    fun setModel(model: Any) {
        _data = model
    }

}
