/*
 * Click handler for common phrases. A user that AppUserManager reports as VIP is sent to
 * PhrasesHomeActivity, and anyone else is handed to VipLauncherManager with the host activity.
 */
package com.raltevo.simple.module.text

import android.content.Context
import android.content.Intent
import android.view.View
import com.raltevo.simple.manager.VipLauncherManager
import com.raltevo.simple.module.phrases.home.PhrasesHomeActivity
import com.raltevo.simple.service.AppUserManager

/**
 * 常用短语，非会员跳转会员页
 */
internal class PhrasesClickListener(private val fragment: HomeTextTranslationFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        fragment.apply {
            if (AppUserManager.isUserVip()) {
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity.
                val context: Context = requireActivity()
                context.startActivity(Intent(context, PhrasesHomeActivity::class.java))
            } else {
                VipLauncherManager.launch(requireActivity())
            }
        }
    }
}
