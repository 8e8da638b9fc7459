package com.raltevo.simple.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * The row container of the document record list (item_trans_doc_record); the adapter hands it to
 * the item callback as the anchor view.
 */
class EventMotionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MotionLayout(context, attrs, defStyleAttr)
