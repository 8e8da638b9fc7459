/*
 * Screen that shows the phrases home layout, which it hands to its binding base class; its
 * initViews override adds no view setup of its own.
 */
package com.raltevo.simple.module.phrases.home

import android.os.Bundle

import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivityPhrasesHomeBinding
import com.raltevo.simple.base.BaseBindingActivity

class PhrasesHomeActivity : BaseBindingActivity<ActivityPhrasesHomeBinding>(
    R.layout.activity_phrases_home
) {

    override fun initViews(savedInstanceState: Bundle?) {
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
