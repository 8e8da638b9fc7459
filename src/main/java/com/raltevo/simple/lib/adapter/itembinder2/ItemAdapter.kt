/*
 * Recycler adapter that keeps a flat list of items and picks a binder for each one through
 * ItemTypePools. The view type an item reports is its binder's layout id. onCreateViewHolder uses
 * that id both to inflate the row and to look up the binder in typesByViewType, so binders must be
 * registered before items are shown. Binding passes the item and its position to the binder held
 * by the ItemViewHolder. When this adapter is wrapped by ExpandAdapter, it learns the header count
 * through the observer proxy that adapter registers.
 */
package com.raltevo.simple.lib.adapter.itembinder2

import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raltevo.simple.bean.Language
import com.raltevo.simple.lib.adapter.expand.AdapterDataObserverProxy
import com.raltevo.simple.utils.TranslatorObjects
import itemtype.BinderTypeCallback

class ItemAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemHubCallback<T> {
  val items: ArrayList<Any> = ArrayList()
  private val typePools: ItemTypePools = ItemTypePools()

  /**
   * Items are stored untyped, and this cast to List<T> is not checked.
   */
  @Suppress("UNCHECKED_CAST")
  val currentList: List<T> get() = items as List<T>

  var listener: OnItemListener<*>? = null

  @JvmField
  var headerCount: Int = 0

  /**
   * The index is into items, with no header offset.
   */
  fun getItem(position: Int): Any {
    val item = items[position]
    TranslatorObjects.requireNonNull(item, "No data added that matches position = $position")
    return item
  }

  /**
   * Every binder is registered under the Language class, whatever the binder is, and replaces any
   * earlier Language registration. The binder is also stored by its layoutId, so two binders that
   * share a layout id overwrite each other there.
   */
  fun registerBinder(binder: BaseItemBinder<*>) {
    val typePool = typePools
    // Drop any previous registration for Language before registering the new binder
    val currentSingleType = typePool.singleItemType
    if (currentSingleType != null && currentSingleType.itemClass == Language::class.java) {
      val singleItemType = typePool.singleItemType!!
      singleItemType.itemClass = null
      singleItemType.typeCallback = null
      typePool.typeCount = 0
      typePool.singleItemType = null
    } else {
      typePool.multiItemTypes?.remove(Language::class.java)
    }
    val mRegister = Register()
    mRegister.itemClass = Language::class.java
    val binders = arrayOf<IBinder<*>>(binder)
    TranslatorObjects.requireNonNull(typePool, "mTypePool is null")
    val firstBinder = binders[0]
    typePool.typesByViewType.put((firstBinder as BaseItemBinder<*>).layoutId, firstBinder)
    val typeCallback = BinderTypeCallback(binder)
    TranslatorObjects.requireNonNull(mRegister.itemClass, "The target class can't find, mClass is null")
    val mClass = mRegister.itemClass
    // In an empty pool the callback becomes the single type. Otherwise a map is used, and any
    // current single type is moved into it first.
    if (typePool.singleItemType == null && typePool.typeCount == 0) {
      val singleItemType = SingleClsItemType()
      singleItemType.itemClass = mClass
      singleItemType.typeCallback = typeCallback
      typePool.singleItemType = singleItemType
    } else {
      if (typePool.multiItemTypes == null) {
        typePool.multiItemTypes = ArrayMap<Any, Any>()
      } else if (typePool.multiItemTypes!!.containsKey(mClass)) {
        return
      }
      val singleItemType = typePool.singleItemType
      if (singleItemType != null) {
        val itemClass = singleItemType.itemClass
        if (itemClass == mClass) {
          return
        }
        typePool.multiItemTypes!!.put(itemClass, singleItemType.typeCallback)
        typePool.singleItemType = null
      }
      typePool.multiItemTypes!!.put(mClass, typeCallback)
    }
    // typeCount counts registered classes. getItemViewType uses the single type only while the
    // count is 1.
    ++typePool.typeCount
  }

  fun setItems(data: List<Any>?) {
    // Null leaves the list untouched. Otherwise the items are copied in and the whole list is
    // refreshed.
    if (data == null) return
    items.clear()
    items.addAll(data)
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int {
    return items.size
  }

  override fun getItemViewType(position: Int): Int {
    val item = getItem(position)
    var typeCallback: IViewItemTypeCallback<*>? = null
    val typePool = typePools
    // With one registered type, every item uses it whatever its class. Otherwise the item's
    // runtime class must be a key in multiItemTypes, or this throws.
    if (typePool.singleItemType != null && typePool.typeCount == 1) {
      typeCallback = typePool.singleItemType!!.typeCallback
    } else if (typePool.multiItemTypes != null) {
      typeCallback = typePool.multiItemTypes!![item::class.java] as IViewItemTypeCallback<*>?
    }
    if (typeCallback == null) {
      throw IllegalArgumentException("No IBinder added that matches position = $position")
    }
    val binder = (typeCallback as BinderTypeCallback).binder as BaseItemBinder<*>
    val layoutId = binder.layoutId
    return layoutId
  }

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    holder as ItemViewHolder
    // Positions outside the list are skipped without binding.
    if (position >= 0 && position < items.size) {
      holder.getBinder()
        .bindViewHolder(holder, getItem(position), position)
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val itemView = inflater.inflate(viewType, parent, false)
    // viewType is a layout id from getItemViewType, so a type with no binder stored under it fails
    // here.
    val binder = typePools.typesByViewType.get(viewType) as IBinder<*>?
      ?: throw NullPointerException("IBinder can't be found by layoutId in type pools")
    val holder = ItemViewHolder(this, itemView, binder)
    // If a listener is set, it is attached to each new holder and told about the holder once, at
    // creation.
    listener?.let {
      holder.itemListener = it
      it.onItemBind(holder)
    }
    return holder
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    super.onDetachedFromRecyclerView(recyclerView)
  }

  override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
    holder as ItemViewHolder
    holder.getBinder()
    return false
  }

  override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
    holder as ItemViewHolder
    super.onViewAttachedToWindow(holder)
    holder.getBinder()
  }

  override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
    val mHolder = holder as ItemViewHolder
    super.onViewDetachedFromWindow(mHolder)
    val binder = mHolder.getBinder()
    binder.onViewHolderCreated(mHolder)
  }

  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    holder as ItemViewHolder
    super.onViewRecycled(holder)
    holder.getBinder()
  }

  override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
    super.registerAdapterDataObserver(observer)
    // Only the proxy from ExpandAdapter carries a header count. It seeds headerCount, and the
    // listener set here keeps the count current.
    if (observer !is AdapterDataObserverProxy) return
    headerCount = observer.headerCount
    observer.headerCountListener = AdapterDataObserverProxy.OnHeaderCountChangerListener { headerCount = it }
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int,
    payloads: MutableList<Any>
  ) {
    holder as ItemViewHolder
    // Empty payloads mean a full bind through the other overload.
    if (payloads.isEmpty()) {
      onBindViewHolder(holder, position)
    } else {
      holder.getBinder()
    }
  }
}
