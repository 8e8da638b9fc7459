/*
 * Plain holder of view-type state: a SparseArray keyed by view type, a count, one single-class
 * entry and an ArrayMap.
 */
package com.raltevo.simple.lib.adapter.itembinder2;

import android.util.ArrayMap;
import android.util.SparseArray;

/**
 * The itemView type Pools
 */
final class ItemTypePools {
    @SuppressWarnings("rawtypes")
    public final SparseArray typesByViewType = new SparseArray<>();

    public int typeCount;

    public SingleClsItemType singleItemType;

    public ArrayMap multiItemTypes;

    public ItemTypePools() {}
}
