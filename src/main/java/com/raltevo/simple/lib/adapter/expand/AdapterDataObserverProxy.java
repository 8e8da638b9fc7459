/*
 * Wraps another RecyclerView observer and forwards every notification to it. Each position gets
 * headerCount added, so a change reported in data positions lands on the adapter positions after
 * the header rows. Item counts and payloads pass through unchanged, and onChanged carries no
 * position. headerCount is read on each call, so changing it affects only later notifications.
 */
package com.raltevo.simple.lib.adapter.expand;

import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link RecyclerView.AdapterDataObserver} Proxy
 */
public class AdapterDataObserverProxy extends RecyclerView.AdapterDataObserver {

    public final RecyclerView.AdapterDataObserver observer;
    public int headerCount;
    public OnHeaderCountChangerListener headerCountListener;

    public AdapterDataObserverProxy(RecyclerView.AdapterDataObserver observer, int headerCount) {
        this.observer = observer;
        this.headerCount = headerCount;
    }

    @Override
    public final void onChanged() {
        observer.onChanged();
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        observer.onItemRangeChanged(positionStart + headerCount, itemCount);
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        // With headerCount 2, inserting 3 items at data position 0 reaches the wrapped observer as
        // an insert of 3 at position 2.
        observer.onItemRangeInserted(positionStart + headerCount, itemCount);
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        // Both ends of a move are shifted, so a move from 0 to 4 with 2 headers becomes 2 to 6.
        observer.onItemRangeMoved(fromPosition + headerCount, toPosition + headerCount, itemCount);
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        observer.onItemRangeRemoved(positionStart + headerCount, itemCount);
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        observer.onItemRangeChanged(positionStart + headerCount, itemCount,payload);
    }

    public interface OnHeaderCountChangerListener {

        void onHeaderCountChanged(int headerCount);
    }
}
