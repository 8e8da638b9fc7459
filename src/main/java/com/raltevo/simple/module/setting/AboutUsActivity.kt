/*
 * Builds the about screen, where each row opens a web page, another screen, or a confirm dialog.
 * Web rows pass a Bundle with "url" and "title" keys to WebClientActivity.start. While the screen
 * is resumed, the logout button and account view are shown only when UserManager reports a login.
 * Repeated taps on the version area are counted in tapResetValue by handleVersionTap. That count
 * either grants VIP days or, after a confirm dialog, clears the test VIP.
 */
package com.raltevo.simple.module.setting

import android.content.Intent
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.inset.WindowInsetsApplier
import com.base.subscribe.PaySdkManager
import com.base.subscribe.UserManager
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivityAboutUsBinding
import com.tools.pay.PaySdk
import com.raltevo.simple.base.BaseBindingActivity
import com.raltevo.simple.dialog.ConfirmDialog
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.setDebouncingClick
import kotlinx.coroutines.launch

class AboutUsActivity : BaseBindingActivity<ActivityAboutUsBinding>(R.layout.activity_about_us) {

    /**
     * Counts taps on the version area. It goes back to zero when the sixth tap triggers the
     * action, and in onDestroy.
     */
    var tapResetValue = 0

    override fun initViews(savedInstanceState: Bundle?) {
        binding?.rootLayout?.let { ViewCompat.setOnApplyWindowInsetsListener(it, WindowInsetsApplier(it, 0)) }

        binding?.icpInfo?.setDebouncingClick {
            val caseNumberUrl = getString(R.string.str_icp_url)
            // Every web row builds the same two-key Bundle that WebClientActivity reads. Only the
            // string resources differ.
            val data = Bundle().apply {
                putString("url", caseNumberUrl)
                putString("title", getString(R.string.str_case_number_title))
            }
            WebClientActivity.start(this, data)
        }

        binding?.versionText?.text = getString(R.string.ts_version_code, "1.2.6")
        // repeatOnLifecycle runs the block again on each resume. So when the user comes back from
        // LogoutActivity, the logout button and account view reflect the current login state.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                binding?.logoutButton?.isVisible = UserManager.isLogin()
                binding?.accountView?.isVisible = UserManager.isLogin()
            }
        }
        binding?.userAgreement?.setDebouncingClick {
            val agreementUrl = getString(R.string.ts_user_agreement_url)
            val data = Bundle().apply {
                putString("url", agreementUrl)
                putString("title", getString(R.string.ts_user_protocol_str))
            }
            WebClientActivity.start(this , data)
        }

        binding?.privacyPolicy?.setDebouncingClick {
            val privacyPolicyUrl = getString(R.string.ts_privacy_policy_url)
            val data = Bundle().apply {
                putString("url", privacyPolicyUrl)
                putString("title", getString(R.string.ts_privacy_policy))
            }
            WebClientActivity.start(this , data )
        }

        binding?.experiencePlan?.setDebouncingClick {
            startActivity(Intent(this, ExperiencePlanActivity::class.java))
        }
        binding?.thirdParty?.setDebouncingClick {
            val experiencePlan = getString(R.string.ts_app_url_third_party)
            val data = Bundle().apply {
                putString("url", experiencePlan)
                putString("title", getString(R.string.app_str_third_party_information))
            }
            WebClientActivity.start(this , data )
        }

        binding?.personalInfo?.setDebouncingClick {
            val experiencePlan = getString(R.string.ts_app_url_person_info)
            val data = Bundle().apply {
                putString("url", experiencePlan)
                putString("title", getString(R.string.app_str_person_info))
            }
            WebClientActivity.start(this , data )
        }

        binding?.logoutButton?.setDebouncingClick {
            startActivity(Intent(this, LogoutActivity::class.java))
        }
        binding?.backButton?.setDebouncingClick {
            finish()
        }

        // This is a plain click listener, so every tap reaches handleVersionTap and adds to the
        // count.
        binding?.versionArea?.setOnClickListener { handleVersionTap(this) }
    }

    companion object{
        const val tapCount = 0
    }

    override fun onDestroy() {
        // Resets the counter as the activity is destroyed, so a new instance starts counting from
        // zero.
        tapResetValue = 0
        super.onDestroy()
    }

    // More than five taps on the version area toggles the test VIP state
    fun handleVersionTap(context: AboutUsActivity) {
        // For example, taps one to five raise the count to 5. The sixth makes it 6, which passes
        // the check, resets it to 0 and runs the action.
        tapResetValue++
        if (tapResetValue > 5){
            tapResetValue = 0
            if(!AppUserManager.isUserVip()) {
                // For a non-VIP user, VIP days are added inside a coroutine. The user is then
                // queried again, and the toast shows only if the fresh record says VIP.
                context.lifecycleScope.launch{
                    PaySdk.addVipDay("13579", "02468")
                    val userInfo = UserManager.queryUser()
                    if(userInfo != null && userInfo.isVip) {
                        ToastUtils.showToast("已经是Vip")
                    }
                }
            }else{
                // For a VIP user, a confirm dialog appears first. Its callback clears the test
                // VIP, re-queries the user and shows the success toast only if the user is no
                // longer VIP.
                val confirmDialog = ConfirmDialog(context, {
                    PaySdkManager.clearTestVip {
                        context.lifecycleScope.launch{
                            val userInfo = UserManager.queryUser()
                            if(userInfo != null && !userInfo.isVip) {
                                ToastUtils.showToastRes(R.string.app_str_clear_vip_success)
                            }
                        }
                    }
                })
                confirmDialog.setTitle(context.getString(R.string.app_str_clear_vip))
                confirmDialog.show()
            }
        }
    }
}
