/*
 * Takes its height from the platform dimension status_bar_height, or 0 when that resource is
 * missing, while its width follows the parent's spec.
 */
package com.base.subscribe.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * A placeholder as tall as the system status bar.
 */
class StatusBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height ignores heightMeasureSpec, so a layout_height set in XML has no effect.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        val height = if (id > 0) resources.getDimensionPixelSize(id) else 0
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }
}
