/*
 * Shows a guide dialog whose title, description and Lottie animation depend on guideType, and
 * closes it on a debounced tap of its close icon.
 */
package com.raltevo.simple.module.screen

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.zenletia.ycfy.R
import com.raltevo.simple.utils.setDefaultDebouncingClick

class GuideAnimDialog(ctx: ScreenTranslationActivity, val guideType: Int) :
    Dialog(ctx, R.style.CustomDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_guide_anim_layout)
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        val tvInfo = findViewById<TextView>(R.id.tvInfo)
        val lottieView = findViewById<LottieAnimationView>(R.id.lottieView)
        // Type 0 and any value other than 1 set both text views. Type 1 only changes the animation
        // and keeps whatever text the layout gives the views.
        if (guideType == 0) {
            tvTitle.text = context.getString(R.string.app_str_drag_trans_text)
            tvInfo.text = context.getString(R.string.app_str_drag_trans_info_text)
            // The String overload of setAnimation loads the named JSON file from the app's assets.
            lottieView.setAnimation("lottie_function_guide_one.json")
        } else if (guideType == 1) {
            lottieView.setAnimation("lottie_function_guide_two.json")
        } else {
            tvTitle.text = context.getString(R.string.app_str_float_boll_wake_state_text)
            tvInfo.text = context.getString(R.string.app_str_float_boll_switch_info_text)
            lottieView.setAnimation("lottie_function_guide_three.json")
        }
        val ivClose = findViewById<View>(R.id.ivClose)
        ivClose.setDefaultDebouncingClick {
            dismiss()
        }
    }
}
