package com.raltevo.simple.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The input box of the text-translation bottom sheet. While a finger is on a box whose text can
 * scroll, the sheet is not draggable, so the drag scrolls the text instead of closing the sheet.
 */
class TransEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var mBehavior: BottomSheetBehavior<*>? = null

    fun setMBehavior(behavior: BottomSheetBehavior<*>?) {
        mBehavior = behavior
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN ->
                if (canScrollVertically(1) || canScrollVertically(-1)) mBehavior?.isDraggable = false

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> mBehavior?.isDraggable = true
        }
        return super.onTouchEvent(event)
    }
}
