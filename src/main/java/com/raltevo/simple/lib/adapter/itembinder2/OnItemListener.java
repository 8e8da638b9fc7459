package com.raltevo.simple.lib.adapter.itembinder2;

import android.view.View;

/**
 * Item Layout ready
 */
public interface OnItemListener<O> {
    /**
     * 当该ViewHolder的点击事件触发时触发
     *
     * @param v
     * @param holder
     * @param item
     */
    void onItemClick(View v, ItemViewHolder holder, Object item);

    /**
     * 当该ViewHolder已经就绪时
     *
     * @param holder
     */
    void onItemBind(ItemViewHolder holder);

}
