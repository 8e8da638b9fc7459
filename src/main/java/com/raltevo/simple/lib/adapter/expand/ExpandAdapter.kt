/*
 * Wraps an ItemAdapter and places header views before its items and footer views after them, so
 * positions run headers, then wrapped items, then footers. Each header or footer view is its own
 * view type, keyed in a SparseArrayCompat, and onCreateViewHolder just wraps that stored view in
 * an ExpandHolder. Other view types, and all binding, go to the wrapped adapter with the header
 * count subtracted from the position. The first observer registered here creates one
 * AdapterDataObserverProxy, which is also registered on the wrapped adapter, and updateHeaderCount
 * pushes header changes through that proxy.
 */
package com.raltevo.simple.lib.adapter.expand

import android.view.View
import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.raltevo.simple.lib.adapter.itembinder2.ItemAdapter

/**
 * 封装了添加头部View的Adapter.
 *
 */
class ExpandAdapter(val wrappedAdapter: ItemAdapter<*>) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Null until the first observer registers, and set back to null on unregister.
   */
  var dataObserverProxy: AdapterDataObserverProxy? = null
  val headerViews = SparseArrayCompat<View>()
  val footerViews = SparseArrayCompat<View>()

  /**
   * Types listed here are exempt from the full-row rule for headers and footers in a grid. Values
   * are only tested for presence.
   */
  val fullSpanTypes = SparseArrayCompat<Any>()
  val fullSpanEnabled: Boolean = true

  /**
   * A view that was already added is ignored. The n-th header, counting from zero, gets type 64 +
   * n, so after two adds the keys are 64 and 65 at positions 0 and 1.
   */
  fun addHeader(view: View) {
    if (headerViews.containsValue(view)) {
      return
    }
    // Header view types start at 64
    headerViews.put(headerViews.size() + 64, view)

    updateHeaderCount()
    notifyItemInserted(headerViews.size() - 1)
  }

  /**
   * With 2 headers and 3 items, positions 5 and up are footers.
   */
  fun isFooterPosition(position: Int): Boolean {
    return position >= headerViews.size() + wrappedAdapter.itemCount
  }

  fun clearHeaders() {
    val range = headerViews.size()
    headerViews.clear()
    updateHeaderCount()
    notifyItemRangeRemoved(0, range)
    fullSpanTypes.clear()
  }

  fun updateHeaderCount() {
    // Without a proxy nothing is pushed. registerAdapterDataObserver later seeds the proxy with
    // the current header count.
    if (dataObserverProxy == null) {
      return
    }
    val headerCount = headerViews.size()
    dataObserverProxy?.let {
      it.headerCount = headerCount
      it.headerCountListener?.let { listener ->
        // The listener hands the count on to the wrapped ItemAdapter, which tracks it
        listener.onHeaderCountChanged(headerCount)
      }
    }
  }

  override fun getItemCount(): Int {
    return headerViews.size() + footerViews.size() + wrappedAdapter.itemCount
  }

  /**
   * With 2 headers and 3 items, positions 0 and 1 return the header keys, and positions 2 to 4 ask
   * the wrapped adapter for its positions 0 to 2.
   */
  override fun getItemViewType(position: Int): Int {
    return if (position < headerViews.size()) {
      headerViews.keyAt(position)
    } else if (isFooterPosition(position)) {
      footerViews.keyAt(position - headerViews.size() - wrappedAdapter.itemCount)
    } else {
      wrappedAdapter.getItemViewType(position.minus(headerViews.size()))
    }
  }

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
    wrappedAdapter.onAttachedToRecyclerView(recyclerView)
    if (!fullSpanEnabled) {
      return
    }
    val layoutManager = recyclerView.layoutManager
    if (layoutManager !is GridLayoutManager) {
      return
    }
    val manager = layoutManager
    val spanSizeLookup = manager.spanSizeLookup
    // The header count is read once, at attach time, and is used to shift positions for the layout
    // manager's previous lookup.
    val size = headerViews.size()
    manager.spanSizeLookup =
      (object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
          val type = getItemViewType(position)
          // Wrapped items and any type in fullSpanTypes use the previous lookup. Every other
          // header or footer fills the whole row.
          return if (fullSpanTypes.get(type) != null || headerViews.get(type) == null && footerViews.get(type) == null) {
            spanSizeLookup.getSpanSize(position - size)
          } else {
            manager.spanCount
          }
        }
      })
  }

  /**
   * Header and footer holders carry a ready-made view, so there is nothing to bind.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (position < headerViews.size() || isFooterPosition(position)) {
      return
    }
    wrappedAdapter.onBindViewHolder(holder, position - headerViews.size())
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val headerView = headerViews.get(viewType)
    if (headerView != null) {
      return ExpandHolder(headerView)
    }
    val footerView = footerViews.get(viewType)
    if (footerView != null) {
      return ExpandHolder(footerView)
    }
    return wrappedAdapter.onCreateViewHolder(parent, viewType)
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    super.onDetachedFromRecyclerView(recyclerView)
    wrappedAdapter.onDetachedFromRecyclerView(recyclerView)
  }

  override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
    super.onViewAttachedToWindow(holder)
    val position = holder.layoutPosition
    // In a staggered grid, header and footer items are stretched across all spans. Other layout
    // params are left unchanged.
    if (position < headerViews.size() || isFooterPosition(position)) {
      val lp = holder.itemView.layoutParams
      if (lp is StaggeredGridLayoutManager.LayoutParams) {
        lp.isFullSpan = true
      }
    }
  }

  override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
    super.registerAdapterDataObserver(observer)
    // Only the first observer gets a proxy. ItemAdapter's registerAdapterDataObserver recognises
    // this proxy and hooks its header count listener to it.
    if (dataObserverProxy == null) {
      dataObserverProxy = AdapterDataObserverProxy(observer, headerViews.size())
      wrappedAdapter.registerAdapterDataObserver(dataObserverProxy!!)
    }
  }

  override fun unregisterAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
    super.unregisterAdapterDataObserver(observer)
    if (dataObserverProxy != null) {
      wrappedAdapter.unregisterAdapterDataObserver(dataObserverProxy!!)
      dataObserverProxy = null
    }
  }

  class ExpandHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
