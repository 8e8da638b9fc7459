/*
 * Binding contract with one call per created holder and one per item bound at a position.
 */
package com.raltevo.simple.lib.adapter.itembinder2;

/**
 * ItemViewType View Binding
 */
@SuppressWarnings("unused")
public interface IBinder<T> {

    void onViewHolderCreated(ItemViewHolder holder);

    void bindViewHolder(ItemViewHolder holder, T item, int position);
}
