/*
 * Shows a small centered loading DialogFragment with a looping Lottie animation and an optional
 * message taken from the msg argument. Its back-key and cancel behavior is set by its properties
 * and arguments. show() ignores calls made after state is saved or while the dialog is already
 * showing. The animation starts when the view is created and stops in onDestroy. clearDimBehind
 * and dismissImmediately are read during creation, so they must be set before the fragment is
 * shown.
 */
package com.raltevo.simple.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.zenletia.ycfy.R

class LoadingDialog: DialogFragment(R.layout.loading_dialog_layout), DialogInterface.OnKeyListener {

    var clearDimBehind: Boolean = false

    // 监听返回事件
    var backListener: OnBackListener? = null

    var dismissImmediately: Boolean = false

    private var animationView:LottieAnimationView?=null

    /**
     * Starting resets the animation to frame 0 and loops it without end; stopping pauses and then
     * cancels it.
     */
    fun toggleAnimation(start: Boolean) {
        if (start) {
            animationView?.setProgress(0f)
            animationView?.repeatCount = LottieDrawable.INFINITE
            animationView?.playAnimation()
        } else {
            animationView?.pauseAnimation()
            animationView?.cancelAnimation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LoadingDialogStyle)
        // Lets a caller that wanted the dialog gone before it was created close it as soon as it
        // is created.
        if (dismissImmediately) {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val loadingDialog = super.onCreateDialog(savedInstanceState)
        loadingDialog.setOnKeyListener(this)
        // The dialog is cancelable unless the arguments carry isCancelable = false; with no
        // arguments it defaults to true.
        loadingDialog.setCancelable(arguments?.getBoolean("isCancelable", true) ?: true)
        loadingDialog.setCanceledOnTouchOutside(false)
        loadingDialog.window?.run {
            setDimAmount(0.2f)
            if (clearDimBehind) {
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }

        loadingDialog.window?.run {
            setGravity(Gravity.CENTER)
            val layoutParam = attributes
            layoutParam?.run {
                width  = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }

            attributes = layoutParam
        }

        loadingDialog.findViewById<FrameLayout>(R.id.upload_loading_root)
        animationView = loadingDialog.findViewById<LottieAnimationView>(R.id.upload_lottie_animate)

        return loadingDialog
    }

    override fun onDestroy() {
        super.onDestroy()
        toggleAnimation(false)
    }

    /**
     * Consumes back-key events with no repeat only when a backListener is set. Otherwise it
     * returns false, so the dialog's normal back handling applies.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        backListener?.run {
            if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.repeatCount == 0) {
                onBack()
                return true
            }
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        animationView = view.findViewById<LottieAnimationView>(R.id.upload_lottie_animate)
        toggleAnimation(true)
        arguments?.run {
            getString("msg")?.let {
                view.findViewById<AppCompatTextView>(R.id.tv_upload)?.apply {
                    visibility = View.VISIBLE
                    text = it
                }
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (manager.isStateSaved) {
            return
        }
        val dialogIsShowing = (dialog?.isShowing == true)
        if (!dialogIsShowing) {
            super.show(manager, tag)
            // The animation view may not be found yet at this point. The null-checked calls then
            // do nothing, and onViewCreated starts the animation instead.
            toggleAnimation(true)
        }
    }

    interface OnBackListener {
        fun onBack()
    }

    companion object {

        const val DEFAULT_FLAG = 0
    }
}
