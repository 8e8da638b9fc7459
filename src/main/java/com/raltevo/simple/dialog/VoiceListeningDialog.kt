/*
 * A bottom-anchored DialogFragment that shows listening text, a wave view and a translator button
 * while a VoiceCallback's fragment records. showDialog stores the callback and shows the fragment.
 * onCreate sets the style, and onCreateDialog builds and positions the window. Whenever the dialog
 * closes, whether by button, back press or outside touch, onDismiss stops that fragment's
 * recording and clears its text.
 */
package com.raltevo.simple.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zenletia.ycfy.R
import com.raltevo.simple.module.headset.HeadsetTranslateModeTouchFragment
import com.raltevo.simple.utils.setDebouncingClick
import com.raltevo.simple.widget.WaveLineView

class VoiceListeningDialog : DialogFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var tvLine1: AppCompatTextView? = null
    var tvLine2: AppCompatTextView? = null
    var tvTranslator: AppCompatTextView? = null
    var waveView: WaveLineView? = null

    /**
     * Typed as the empty marker interface, but both uses cast it to
     * HeadsetTranslateModeTouchFragment.VoiceCallback, so any other value assigned here throws
     * ClassCastException when used.
     */
    var callback: VoiceListenerDialogCallback? = null
    fun showDialog(manager: FragmentManager, callback: HeadsetTranslateModeTouchFragment.VoiceCallback) {
        // Showing after state is saved would make the fragment transaction throw, so the request
        // is dropped. A second call while the dialog is already showing is also ignored.
        if (manager.isStateSaved) {
            return
        }
        val dialog = this@VoiceListeningDialog.dialog
        if (dialog != null && dialog.isShowing) {
            return
        }
        this@VoiceListeningDialog.callback = callback
        show(manager, "CameraResultExportDialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before onCreateDialog builds the dialog for the theme to apply.
        setStyle(STYLE_NORMAL, R.style.LoadingDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dlg = super.onCreateDialog(savedInstanceState)
        if (dlg != null) {
            dlg.setCancelable(true)
            dlg.setCanceledOnTouchOutside(true)
            dlg.setContentView(R.layout.dialog_voice_listening_layout)
            tvLine1 = dlg.findViewById(R.id.voice_listen_tv_content_line1)
            tvLine2 = dlg.findViewById(R.id.voice_listen_tv_content_line2)
            tvTranslator = dlg.findViewById(R.id.voice_listen_tv_translator)
            waveView = dlg.findViewById(R.id.voice_listen_lottie_wave)
            waveView?.onResume()

            tvTranslator?.setDebouncingClick(500L) {
                callback?.let { (it as HeadsetTranslateModeTouchFragment.VoiceCallback).onClick() }
                // onClick runs before dismiss, so it sees the fragment's text before onDismiss
                // clears it.
                dismiss()
            }
            val window = dlg.window
            window?.setDimAmount(0.6f)
            dlg.window?.setGravity(Gravity.BOTTOM)
            val attributes = dlg.window?.attributes
            attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
            // The attributes object is written back so that the full-width, wrap-height sizing
            // takes effect.
            dlg.window?.attributes = attributes
            dlg.window?.setStatusBarColor(Color.TRANSPARENT)
            dlg.window?.setWindowAnimations(R.style.show_bottom_in_out)
        }
        return dlg
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        waveView?.refreshCanvas()

        callback?.let {
            val fragment = (it as HeadsetTranslateModeTouchFragment.VoiceCallback).fragment
            fragment.clickedView?.id
            fragment.stopRecording()
            fragment.currentText = ""
            fragment.committedText = ""
        }
    }


    interface VoiceListenerDialogCallback {}
}
