/*
 * Reads a button background from the context's styled attributes, falling back to a plain white
 * drawable when the attribute is unset.
 */
package app.sub

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.base.subscribe.SubInitManager

internal class ButtonBackgroundHolder(context: Context) {
    var background: Drawable
    val lineCount = 1
    var spacing = DpUtil.dpInt(1)

    init {
        val ta =
            context.obtainStyledAttributes(StyleableAttrs.ATTRS)
        background = ta.getDrawable(0)
            ?: ColorDrawable(SubInitManager.appContext.getColor(android.R.color.white))
        // The TypedArray must be recycled after the drawable is read, since the platform pools
        // these arrays.
        ta.recycle()
    }
}
