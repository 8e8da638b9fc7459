/*
 * Base binder that keeps the layout id it is built with and leaves both IBinder callbacks to
 * subclasses.
 */
package com.raltevo.simple.lib.adapter.itembinder2;

/**
 * RecyclerView ItemViewType ItemBinder
 */
public abstract class BaseItemBinder<T> implements IBinder<T> {
    public final int layoutId;

    public BaseItemBinder(int layoutId) {
        this.layoutId = layoutId;
    }

}
