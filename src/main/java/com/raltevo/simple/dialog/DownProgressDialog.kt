/*
 * Shows a non-cancelable, dimmed, centered progress dialog for a document download, with a percent
 * label and a Lottie animation driven by updateProgress. The views are looked up in onCreate, so
 * progress updates made before the first show do nothing. The constructor accepts only
 * DocTransResultActivity, so the Activity check in show() always has an Activity to test.
 */
package com.raltevo.simple.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import com.airbnb.lottie.LottieAnimationView
import com.zenletia.ycfy.R
import com.raltevo.simple.module.doc.result.DocTransResultActivity
import com.raltevo.simple.utils.UiUtils
import com.raltevo.simple.widget.FontTextview

class DownProgressDialog(ctx: DocTransResultActivity) :
        Dialog(ctx, R.style.CustomDialog) {
    private val context: Context = ctx

    private val maxProgress =100.0
    private var progressText: FontTextview?=null
    private var progressAnimation: LottieAnimationView?=null


    /**
     * Expects a percent in 0..100. For example, 45 sets the text to 45 and the animation progress
     * to 0.45f.
     */
    fun updateProgress(i: Int){
        progressText?.setText("$i")
        progressAnimation?.progress = (i/maxProgress).toFloat()

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_download_doc_progress_layout)

        setCancelable(false)
        setCanceledOnTouchOutside(false)
        progressText = findViewById(R.id.documentDialogTvProcess)
        progressAnimation = findViewById(R.id.documentDialogLottie)
        window?.let {
            it.setDimAmount(0.6f)
            it.setGravity(Gravity.CENTER)

            // Insets the dialog 40dp from each side while its width matches the parent.
            val padding = UiUtils.dpToPx(40f)
            it.decorView.setPadding(padding, 0, padding, 0)

            val mLayoutParams = it.attributes
            if (null != mLayoutParams) {
                mLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            it.attributes = mLayoutParams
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
}
