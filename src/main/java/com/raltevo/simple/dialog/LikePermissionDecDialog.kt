/*
 * A full-screen, non-cancelable DialogFragment that explains a permission with a name text and a
 * description text. It is built through newInstance, which puts both string resource ids into its
 * arguments. showDialog refuses to show after the manager's state is saved or while the dialog is
 * already showing. It also stores a listener that onStart calls once per instance, after the
 * dialog first starts. bindText can swap the texts later, and dismissExt closes the dialog.
 */
package com.raltevo.simple.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zenletia.ycfy.R
import kotlin.math.abs

class LikePermissionDecDialog: DialogFragment() {

    /**
     * Set after the first onStart so that afterShowListener fires only once, even if the fragment
     * is stopped and started again.
     */
    private var shown = false
    private var afterShowListener:AfterShowListener?=null
    private var nameView: AppCompatTextView?=null
    private var decView:AppCompatTextView?=null

    /**
     * The listener is stored only when a show actually starts, so a call made while the dialog is
     * showing keeps the earlier listener.
     */
    fun showDialog(manager: FragmentManager, afterShowListener: AfterShowListener?) {
        if (manager.isStateSaved) return
        val dialogShowing = (dialog?.isShowing == true)
        if (!dialogShowing) {
            this.afterShowListener = afterShowListener
            show(manager, "PermissionDecDialog")
        }
    }

    /**
     * Works only after onCreateDialog has found the views; earlier calls change nothing because
     * both views are still null.
     */
    fun bindText(name: Int, dec:Int){
        nameView?.text = getText(name)
        decView?.text = getText(dec)
    }

    /**
     * Closes the explanation once the request it stood for is answered; allowing state loss
     * because the permission result can arrive after the host has saved its state.
     */
    fun dismissExt() = dismissAllowingStateLoss()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LikeFullScreenDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        isCancelable = false
        dialog.setContentView(R.layout.like_permission_dialog_dec_layout)
        nameView = dialog.findViewById(R.id.dialog_permission_dec_tv_name)
        decView = dialog.findViewById(R.id.dialog_permission_dec_tv_dec)
        // Arguments are filled only by newInstance. A fragment created with the bare constructor
        // skips this block and keeps the layout's own text.
        arguments?.run {
            nameView?.text = getText(getInt(KEY_NAME_RES))
            decView?.text = getText(getInt(KEY_DEC_RES))
        }
        dialog.window?.run {
            setGravity(Gravity.CENTER)
            val layoutParam = attributes
            layoutParam?.run {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                // Assignment replaces any flags already in the attributes instead of adding to
                // them, so only layout-in-screen and fullscreen remain.
                flags =
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_FULLSCREEN
            }

            attributes = layoutParam
            setWindowAnimations(R.style.TapPopupAnimation)
            setStatusBarColor(Color.WHITE)
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            val bottomHeight:Int = window?.decorView?.run {
                ViewCompat.getRootWindowInsets(this)?.run {
                     getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars()).run {
                         abs(bottom-top )
                    }
                }
            }?:0
        }
        if (!shown) {
            afterShowListener?.onAfterShow(this)
            shown = true
        }
    }


    interface AfterShowListener {

        fun onAfterShow(fragment:LikePermissionDecDialog)

    }

    companion object {

        fun newInstance(nameRes: Int, decRes:Int): LikePermissionDecDialog {
            val args = Bundle().apply {
                putInt(KEY_NAME_RES, nameRes)
                putInt(KEY_DEC_RES, decRes)
            }
            val fragment = LikePermissionDecDialog()
            fragment.arguments = args
            return fragment
        }

        const val DEFAULT_FLAG = 0

        const val KEY_NAME_RES = "nameResId"
        const val KEY_DEC_RES = "decResId"
    }
}
