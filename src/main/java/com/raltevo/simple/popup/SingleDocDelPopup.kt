/*
 * Inflates popup_single_doc_del_layout into a focusable popup sized to its content and keeps the
 * record it acts on in bean; with isOutsideTouchable set, a tap outside dismisses it.
 */
package com.raltevo.simple.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.raltevo.simple.database.bean.DocTransHistoryBean
import com.zenletia.ycfy.R
import ui.click.MultiActionClickListener

/**
 * Delete menu of one document record; the delete button dismisses and calls onDelClickListener.
 */
class SingleDocDelPopup(context: Context, val bean: DocTransHistoryBean) : PopupWindow(
    LayoutInflater.from(context).inflate(R.layout.popup_single_doc_del_layout, null),
    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
) {

    var onDelClickListener: OnDelClickListener? = null

    /**
     * A fun interface, so Kotlin callers can assign a lambda to onDelClickListener.
     */
    fun interface OnDelClickListener {
        fun onDelClick()
    }

    init {
        isOutsideTouchable = true
        contentView?.findViewById<View>(R.id.popup_doc_delete)?.setOnClickListener(MultiActionClickListener(this, 24))
    }
}
