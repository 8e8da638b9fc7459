/*
 * A screen bound to the webpage translation home layout. initViews is empty, so the screen shows
 * only what the layout itself defines.
 */
package com.raltevo.simple.module.webpage

import android.os.Bundle
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivityWebpageTransHomeBinding
import com.raltevo.simple.base.BaseBindingActivity

class WebpageTransHomeActivity : BaseBindingActivity<ActivityWebpageTransHomeBinding>(
    R.layout.activity_webpage_trans_home
) {
    override fun initViews(savedInstanceState: Bundle?) {
    }

    companion object {
        const val defaultValue = 0
    }
}
