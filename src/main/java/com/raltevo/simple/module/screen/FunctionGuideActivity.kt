/*
 * Shows the function guide screen from the binding supplied by the base activity, applying window
 * insets to its toolbar and letting its back button close the screen.
 */
package com.raltevo.simple.module.screen

import android.os.Bundle
import androidx.core.view.ViewCompat
import app.floatbutton.InsetsApplyListener
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivityFuctionGuideLayoutBinding
import com.raltevo.simple.base.BaseBindingActivity
import com.raltevo.simple.utils.setDebouncingClick

/**
 * 功能说明
 */
class FunctionGuideActivity :
    BaseBindingActivity<ActivityFuctionGuideLayoutBinding>(R.layout.activity_fuction_guide_layout) {
    override fun initViews(bundle: Bundle?) {
        // If binding is null, neither the toolbar insets nor the back button are set up.
        binding?.toolbar?.let { toolbar ->
            ViewCompat.setOnApplyWindowInsetsListener(toolbar, InsetsApplyListener(0, toolbar))
        }
        // Uses the same 500 ms debounced click helper, and finish() closes this screen.
        binding?.back?.let {
            // 返回按钮点击事件
            setDebouncingClick(500, it) {
                finish()
            }
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
