/*
 * Shows a loading dialog that cannot be dismissed by touching outside it, with an upload text
 * shown only when showUploadText is true. show() returns early for a finishing or destroyed
 * Activity and swallows a BadTokenException instead of crashing.
 */
package com.raltevo.simple.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.airbnb.lottie.LottieAnimationView
import com.zenletia.ycfy.R

class LoadDialog(
    context: Context, private val showUploadText: Boolean = false
) : Dialog(context, R.style.CustomDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.loading_dialog_layout)
        findViewById<View>(R.id.tv_upload)?.visibility = if (showUploadText) View.VISIBLE else View.GONE
        findViewById<LottieAnimationView>(R.id.upload_lottie_animate)
    }

    /**
     * 防止 WindowManager$BadTokenException:
     *
     */
    override fun show() {
        (context as? Activity)?.run {
            // A context that is not an Activity skips this check and goes straight to the show
            // attempt.
            if (isFinishing || isDestroyed) return
        }
        try {
            super.show()
        } catch (e: WindowManager.BadTokenException) {
            // nothing
        }
    }
}
