/*
 * Hosts a single fragment in `subMultiProductsContainer` and picks it only on first creation. VIP
 * users get SubFeatureFragment, with the launching intent's extras as its arguments. Other users
 * get SubMultiProductsPlan2Fragment or SubMultiProductsFragment, depending on
 * `AppPaySdkManager.checkIsPlan2`, which runs on the IO dispatcher. `start` is the entry point for
 * opening the screen from any context.
 */
package com.raltevo.simple.module.newmultiple

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivitySubMultiProductesLayoutBinding
import com.raltevo.simple.base.BaseBindingActivity
import com.raltevo.simple.service.AppPaySdkManager
import com.raltevo.simple.service.AppUserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubMultiProductsActivity : BaseBindingActivity<ActivitySubMultiProductesLayoutBinding>(R.layout.activity_sub_multi_productes_layout) {
    override fun initViews(savedInstanceState: Bundle?) {
        // FLAG_SECURE blocks screenshots and hides this window's content in the recent-apps view.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the FragmentManager restores the fragment added earlier, so adding another
        // one would stack a duplicate in the container.
        if (savedInstanceState != null) {
            return
        }
        // The IO check can finish after the activity's state is saved, and a plain commit then
        // would throw, which is why both transactions use `commitAllowingStateLoss`.
        lifecycleScope.launch {
            if (AppUserManager.isUserVip()) {
                val extras = intent.extras
                supportFragmentManager.beginTransaction()
                    .add(R.id.subMultiProductsContainer, SubFeatureFragment().apply {
                        if (extras != null) arguments = extras
                    })
                    .commitAllowingStateLoss()
            } else {
                val isPlan2 = withContext(Dispatchers.IO) {
                    AppPaySdkManager.checkIsPlan2()
                }
                val subFragment = if (isPlan2) {
                    SubMultiProductsPlan2Fragment()
                } else {
                    SubMultiProductsFragment()
                }
                supportFragmentManager.beginTransaction()
                    .add(R.id.subMultiProductsContainer, subFragment)
                    .commitAllowingStateLoss()
            }
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SubMultiProductsActivity::class.java)
            // Starting an activity from a non-Activity context such as the Application needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
