/*
 * Default renewal manager screen built on a two-page pager with swiping turned off, so a radio
 * group is the only way to change pages. Page 0 holds the auto-renewal fragment and page 1 the
 * payment fragment. Checking a radio button shows the matching top image, hides the other one and
 * jumps the pager without animation. launch starts the screen from any context.
 */
package com.base.subscribe.template

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.sub.WindowHelper
import app.base.sub.onClick
import com.base.subscribe.R
import com.base.subscribe.base.SubBaseRenewalManagerActivity

open class SubDefaultRenewalManagerActivity : SubBaseRenewalManagerActivity() {

    var rgRenewalPage: RadioGroup? = null
    var ivRenewalTopLeft: ImageView? = null
    var ivRenewalTopRight: ImageView? = null

    override fun createFragmentAdapter(): FragmentStateAdapter {
        return DefaultFragmentAdapter(this)
    }

    override fun initView() {
        WindowHelper.setLightStatusBar(window, false)
        super.initView()
        rgRenewalPage = findViewById(R.id.rgRenewalPage)
        ivRenewalTopLeft = findViewById(R.id.ivRenewalTopLeft)
        ivRenewalTopRight = findViewById(R.id.ivRenewalTopRight)
        findViewById<View>(R.id.back).onClick {
            finish()
        }
        // Only rbAutoRenewal and rbOpenRecord are handled, and any other checked id leaves the
        // page and both images unchanged.
        rgRenewalPage?.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rbAutoRenewal) {
                ivRenewalTopLeft?.visibility = View.VISIBLE
                ivRenewalTopRight?.visibility = View.GONE
                // These page indices must match DefaultFragmentAdapter, where 0 is the renewal
                // fragment and 1 the payment fragment.
                mViewPager?.setCurrentItem(0, false)
            } else if (checkedId == R.id.rbOpenRecord) {
                ivRenewalTopLeft?.visibility = View.GONE
                ivRenewalTopRight?.visibility = View.VISIBLE
                mViewPager?.setCurrentItem(1, false)
            }
        }
    }

    override fun onBindingLayout(): Int {
        return R.layout.template_activity_sub_renewal_manager
    }

    override fun initViewPager() {
        super.initViewPager()
        // With swiping off, the checked radio button and the visible page cannot drift apart
        // through a swipe.
        mViewPager?.isUserInputEnabled = false
    }

    class DefaultFragmentAdapter(activity: AppCompatActivity) : FragmentStateAdapter(activity) {
        /**
         * Any position other than 0 yields the payment fragment, so with two items position 1 is
         * the payment page.
         */
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> SubDefaultRenewalFragment()
                else -> SubDefaultPaymentFragment()
            }
        }
    }

    companion object {

        private const val TAG = "VersionTwoActivity"
        fun launch(context: Context) {
            val intent = Intent(context, SubDefaultRenewalManagerActivity::class.java)
            ContextCompat.startActivity(context, intent, null)
        }
    }
}
