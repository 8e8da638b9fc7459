/*
 * Shows a non-cancelable two-button prompt about clearing records by filling a data-bound layout
 * with fixed title, info and button strings. Each button gets a ClearRecordClickListener that
 * holds this dialog and a code: 0 for the later button and 1 for the confirm button. The choice is
 * therefore handled outside this class. show() does nothing when the host Activity is finishing or
 * destroyed, and it swallows a BadTokenException.
 */
package com.raltevo.simple.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import listener.ClearRecordClickListener
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.DialogPermissionCustomLayoutBinding

class ClearRecordDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    private var binding: DialogPermissionCustomLayoutBinding? = null

    var listener: OnClearRecordListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var view: View =
            layoutInflater.inflate(R.layout.dialog_permission_custom_layout, null)
        // When bind yields no binding, the inflated view stays as the content, and the text and
        // click setup below is skipped.
        binding = DataBindingUtil.bind(view)
        binding?.root?.let {
            view = it
        }
        setContentView(view)
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        binding?.run {
            titleView?.setText(R.string.ts_clear_record_title)
            infoView?.setText(R.string.ts_clear_record_info)
            laterView?.setText(R.string.ts_translator_cancel)
            fastSetView?.setText(R.string.ts_confirm)
            laterView?.setOnClickListener(ClearRecordClickListener(this@ClearRecordDialog, DEFAULT_CODE))
            fastSetView?.setOnClickListener(ClearRecordClickListener(this@ClearRecordDialog, 1))
        }
    }

    /**
     * 防止 WindowManager$BadTokenException:
     *
     */
    override fun show() {
        ((context as? Activity))?.run {
            if (isFinishing || isDestroyed) return
        }
        try {
            super.show()
        } catch (e: WindowManager.BadTokenException) {
            // nothing
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    interface OnClearRecordListener {
        fun onClearRecord()
    }
}
