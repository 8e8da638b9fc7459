/*
 * Shows an informational dialog about auto-subscription that the user closes with its button,
 * since back presses and outside taps are disabled; its text gets a 24 dp line height on every API
 * level.
 */
package com.raltevo.simple.module.newmultiple.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.view.WindowManager

import com.zenletia.ycfy.R
import com.raltevo.simple.utils.UiUtils
import com.raltevo.simple.utils.setDefaultDebouncingClick

class AutoSubInfoDialog(
    context: Context,
) : Dialog(context, R.style.CustomDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_auto_sub_info_layout)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window?.decorView?.setPadding(0, UiUtils.dpToPx(30f), 0, UiUtils.dpToPx(30f))
        window?.attributes?.width = (ViewGroup.LayoutParams.MATCH_PARENT)
        window?.attributes?.height = (ViewGroup.LayoutParams.WRAP_CONTENT)
        val tvInfo = findViewById<TextView>(R.id.auto_sub_info_tv)
        // setLineHeight exists only from API 28. Earlier versions approximate it by adding the gap
        // between 24 dp and the font's natural line spacing, and runCatching drops any failure so
        // the dialog still builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            tvInfo.lineHeight = UiUtils.dpToPx(24f)
        } else {
            runCatching {
                val fontMetricsInt = tvInfo.paint.getFontMetricsInt(null)
                val spacingAdd = UiUtils.dpToPx(24f) - fontMetricsInt
                tvInfo.setLineSpacing(spacingAdd.toFloat(), 1f)
            }
        }

        findViewById<View>(R.id.auto_sub_info_dialog_bt)
            .setDefaultDebouncingClick(onClick = {
                this@AutoSubInfoDialog.dismiss()
            })
    }

    /**
     * Showing is skipped for a finishing or destroyed activity, and a BadTokenException from an
     * invalid window token is swallowed, so neither case makes show() throw.
     */
    override fun show() {
        if (context is Activity) {
            if ((context as Activity).isFinishing || (context as Activity).isDestroyed) {
                return
            }
        }
        try {
            super.show()
        } catch (_: WindowManager.BadTokenException) {
        }
    }
}
