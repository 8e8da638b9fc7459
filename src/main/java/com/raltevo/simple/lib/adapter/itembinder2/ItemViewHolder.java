/*
 * Holds one RecyclerView row, caches its child views by id and turns row clicks into item clicks.
 * The holder sets itself as the row's click listener. onClick debounces, maps the adapter position
 * to a data position by subtracting the hub's headerCount, and passes the hub's item to
 * itemListener. Every use of the hub casts it to ItemAdapter, so the hub must be one.
 */
package com.raltevo.simple.lib.adapter.itembinder2;

import android.os.SystemClock;
import android.view.View;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevo.simple.utils.TranslatorObjects;

/**
 * {@link ItemAdapter} ViewHolder
 */
public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * View cached.
     */
    public final SparseArrayCompat viewCache = new SparseArrayCompat<>(10);

    /**
     * item就绪后进行的后续操作
     */
    public OnItemListener itemListener;

    /**
     * 数据记录
     */
    public Object data = null;

    /**
     * 用来计算防止短时间内的重复出发item的点击事件
     */
    public long lastClickTime;
    /**
     * 回调接口
     */
    public final ItemHubCallback hubCallback;

    /**
     * ViewHolder item数据桥接层
     */
    public final IBinder binder;

    public ItemViewHolder(ItemHubCallback hubCallback, View itemView, IBinder binder) {
        super(itemView);
        this.hubCallback = hubCallback;
        this.binder = binder;
        itemView.setOnClickListener(this);
    }

    /**
     * Return a view within the view cache whose id is viewId
     *
     * @param viewId
     * @return view
     */
    @SuppressWarnings("unchecked")
    public final <T extends View> T findCachedView(int viewId) {
        View view;
        SparseArrayCompat cache = this.viewCache;
        int index = cache.indexOfKey(viewId);
        // The first lookup for an id searches itemView and stores the result, and later calls read
        // the cache.
        if (index < 0) {
            view = itemView.findViewById(viewId);
            cache.put(viewId, view);
        } else {
            view = (View) cache.valueAt(index);
        }
        return (T) view;
    }

    public final Object getItem() {
        // A negative value covers header rows and an unbound holder, since NO_POSITION (-1) minus
        // headerCount stays below zero.
        if (getItemPosition() < 0) {
            return null;
        }
        ItemHubCallback val = this.hubCallback;
        if (val == null) {
            return null;
        }
        if (getItemPosition() > ((ItemAdapter) val).getItemCount() - 1) {
            return null;
        }
        int position = getItemPosition();
        return ((ItemAdapter) val).getItem(position);
    }

    public final IBinder getBinder() {
        TranslatorObjects.requireNonNull(binder, "This ViewHolder.IBinder is null");
        return binder;
    }

    /**
     * 获取item在数据中的位置（去除头部数量）
     */
    public final int getItemPosition() {
        ItemHubCallback val = this.hubCallback;
        if (val != null) {
            // Binding position 5 with headerCount 2 gives data position 3, and a header at
            // position 1 gives -1.
            return getBindingAdapterPosition() - ((ItemAdapter) val).headerCount;
        }
        return getBindingAdapterPosition();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onClick(View v) {
        if (itemListener == null) {
            return;
        }
        ItemHubCallback val = this.hubCallback;
        if (val == null) {
            return;
        }
        long time = SystemClock.uptimeMillis();
        // A click within 500 ms of the last accepted one is dropped. With clicks at 1000 and 1400
        // ms, the second is ignored, and one at 1501 ms is accepted.
        if (time - lastClickTime <= 500) {
            return;
        }
        // The time is stamped before the position check, so a click on a header row also starts a
        // new 500 ms window.
        lastClickTime = time;
        int position = getItemPosition();
        if (position < 0) {
            return;
        }
        Object item = ((ItemAdapter) val).getItem(position);
        itemListener.onItemClick(v, this,item);
    }
}
