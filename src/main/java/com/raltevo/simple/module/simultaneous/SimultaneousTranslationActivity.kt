/*
 * Hosts SimultaneousTranslationFragment and passes the key_history_id extra to it as an argument.
 */
package com.raltevo.simple.module.simultaneous

import android.os.Bundle
import androidx.core.os.bundleOf
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivitySimultaneousBinding
import com.raltevo.simple.base.BaseBindingActivity

class SimultaneousTranslationActivity : BaseBindingActivity<ActivitySimultaneousBinding>(R.layout.activity_simultaneous) {

    override fun initViews(savedInstanceState: Bundle?) {
        // Only on first creation. After recreation the fragment manager restores the existing
        // fragment, and replacing it again would discard its state.
        if (savedInstanceState == null){
            supportFragmentManager.beginTransaction()
                .replace(R.id.simultaneousFragmentContainer, SimultaneousTranslationFragment().apply {
                    // A missing extra becomes -1. A null intent stores null instead.
                    arguments = bundleOf(
                        "key_history_id" to intent?.getLongExtra("key_history_id", -1),
                    )
                })
                .commit()
        }
    }

    private companion object{
        const val DEFAULT_INDEX = 0
    }
}
