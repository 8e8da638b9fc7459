/*
 * Reserves space after items in getItemOffsets and paints the drawable into that space in onDraw.
 * Both methods use the same test, an adapter position below itemCount - 1, so the gaps and the
 * painted dividers line up. The settings are copied from a Builder once, at construction.
 */
package com.raltevo.simple.widget.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider between the items of a linear list: dividerSize pixels of dividerDrawable after every
 * item but the last, below it for a vertical list (orientation 1), to its right for a horizontal
 * one (orientation 0).
 */
class LinearLayoutDivider(builder: Builder) : RecyclerView.ItemDecoration() {

    /**
     * Any value other than 1 is laid out as horizontal.
     */
    private val orientation = builder.orientation
    private val dividerSize = builder.dividerSize
    private val dividerDrawable = builder.dividerDrawable

    class Builder {
        var orientation: Int = 1
        var dividerSize: Int = 0
        var dividerDrawable: Drawable? = null
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With no adapter, last is -1, so every position passes the check below and no item gets a
        // gap. With 5 items, last is 4, so positions 0 to 3 get a gap and position 4 gets none.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // NO_POSITION (-1) marks a view with no adapter position, such as one being removed, and
        // it gets no gap.
        if (position == RecyclerView.NO_POSITION || position >= last) {
            outRect.set(0, 0, 0, 0)
        } else if (orientation == 1) {
            outRect.set(0, 0, 0, dividerSize)
        } else {
            outRect.set(0, 0, dividerSize, 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // With no drawable, the gaps from getItemOffsets are still reserved but left unpainted.
        val drawable = dividerDrawable ?: return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= last) continue
            if (orientation == 1) {
                // Adding the translation keeps the divider with its item while the item is
                // animated.
                val top = child.bottom + child.translationY.toInt()
                drawable.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + dividerSize)
            } else {
                val left = child.right + child.translationX.toInt()
                drawable.setBounds(left, parent.paddingTop, left + dividerSize, parent.height - parent.paddingBottom)
            }
            drawable.draw(canvas)
        }
    }

    companion object {
        /** The theme's list divider, for obtainStyledAttributes. */
        @JvmField
        val ATTRS = intArrayOf(android.R.attr.listDivider)
    }
}
