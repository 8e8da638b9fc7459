package com.raltevo.simple.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.zenletia.ycfy.R
import popup.VoicePopupClickListener

/**
 * Copy / delete menu of one voice record. Copy reads the record through the listener, delete asks
 * the listener to remove it.
 */
class VoiceTransPopup(context: Context) : PopupWindow(
    LayoutInflater.from(context).inflate(R.layout.popup_voice_trans_layout, null),
    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
) {

    var onPopupClickListener: OnPopupClickListener? = null

    interface OnPopupClickListener {
        fun onDelClick()
    }

    init {
        isOutsideTouchable = true
        contentView?.findViewById<android.view.View>(R.id.popup_voice_copy)?.setOnClickListener(VoicePopupClickListener(this, 0))
        contentView?.findViewById<android.view.View>(R.id.popup_voice_delete)?.setOnClickListener(VoicePopupClickListener(this, 1))
    }
}
