/*
 * Shows the experience-plan toggle with its selected state read from the stored
 * key_experience_plan flag, which defaults to false if it was never saved. Back closes the screen,
 * and icon taps go to MultiActionClickListener.
 */
package com.raltevo.simple.module.setting

import android.os.Bundle
import androidx.core.view.ViewCompat
import app.inset.WindowInsetsApplier
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivityExperiencePlanBinding
import com.raltevo.simple.base.BaseBindingActivity
import com.raltevo.simple.sp.AudioControlSp
import com.raltevo.simple.utils.setDebouncingClick
import ui.click.MultiActionClickListener

//体验计划
class ExperiencePlanActivity :
    BaseBindingActivity<ActivityExperiencePlanBinding>(R.layout.activity_experience_plan) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding?.toolbar?.let { ViewCompat.setOnApplyWindowInsetsListener(it, WindowInsetsApplier(it, 7)) }
        val data: Boolean =
            AudioControlSp.instance.getBoolean("key_experience_plan", false)
        binding?.ivExperiencePlanState?.isSelected = data
        // 500 ms is the interval passed to setDebouncingClick for the back button.
        binding?.back?.setDebouncingClick(500L) {
            // 返回按钮点击事件
            finish()
        }
        // Changes to the flag are handled by MultiActionClickListener under action code 21; this
        // screen only sets the initial icon state.
        binding?.ivExperiencePlanState?.setOnClickListener(
            MultiActionClickListener(
                this,
                21
            )
        )
    }

}
