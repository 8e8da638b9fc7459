/*
 * Shows a headset guide with a tip and a Lottie animation chosen by mode, plus a close button and
 * a don't-remind toggle. The toggle's state lives only in the container's selected flag.
 * HeadsetGuideDismissListener receives that container together with this dialog, and it runs when
 * the dialog is dismissed.
 */
package com.raltevo.simple.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import listener.HeadsetGuideDismissListener
import com.airbnb.lottie.LottieAnimationView
import com.zenletia.ycfy.R
import com.raltevo.simple.utils.setDefaultDebouncingClick

class HeadsetGuideAnimDialog(ctx: Context) :
    Dialog(ctx, R.style.CustomDialog) {

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Must be set before the first show, because onCreate reads it once. 0 picks the output guide,
     * 1 picks the touch guide, and any other value picks the free guide.
     */
    var mode: Int = 0
    var dismissCallback: (() -> Unit?)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_headset_guide_anim_layout)

        val tips = findViewById<TextView>(R.id.tips)!!
        val headsetLottieView = findViewById<LottieAnimationView>(R.id.headset_lottieView)!!
        val notRemindContainer = findViewById<View>(R.id.not_remind_container)!!
        if (mode == DEFAULT_MODE) {
            tips.text = context.getString(R.string.headset_guide_tips_mode_output)
            headsetLottieView.setAnimation("headset/lottie_headset_guide_mode_output.json")
        } else if (mode == 1) {
            tips.text = context.getString(R.string.headset_guide_tips_mode_touch)
            headsetLottieView.setAnimation("headset/lottie_headset_guide_mode_touch.json")
        } else {
            tips.text = context.getString(R.string.headset_guide_tips_mode_free)
            headsetLottieView.setAnimation("headset/lottie_headset_guide_mode_free.json")
        }
        val close = findViewById<View>(R.id.ivClose)!!
        close.setDefaultDebouncingClick { dismiss() }
        // Each debounced tap flips the selected state; the state is not stored anywhere here.
        notRemindContainer.setDefaultDebouncingClick {
            notRemindContainer.isSelected = !notRemindContainer.isSelected
        }
        setOnDismissListener(
            HeadsetGuideDismissListener(
                notRemindContainer,
                this
            )
        )
    }
}
