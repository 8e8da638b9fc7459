/*
 * Handles clicks for SubFeatureFragment, with the behaviour set by `action`: 0 opens the renewal
 * manager, 1 finishes the host activity, and any other value starts login for a user who is not
 * logged in.
 */
package com.raltevo.simple.module.newmultiple

import android.view.View
import com.base.subscribe.UserManager
import com.base.subscribe.dialog.VipBindWarnDialog
import com.base.subscribe.module.renewal.RenewalManagerActivity
import com.raltevo.simple.service.AppUserManager

class SubFeatureClickListener(
    private val fragment: SubFeatureFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.context?.let {
                    RenewalManagerActivity.launch(it)
                }
            }
            1 -> fragment.activity?.finish()
            else -> {
                // Logged in, nothing more to do here
                if (!UserManager.isLogin()) {
                    val context = fragment.context
                    // VIP users are first shown VipBindWarnDialog, which is given the one-key
                    // login action; non-VIP users run that action directly.
                    if (AppUserManager.isUserVip()) {
                        context?.let {
                            VipBindWarnDialog(it, SubFeatureFragment.OneKeyLoginAction(fragment)).show()
                        }
                    } else {
                        SubFeatureFragment.OneKeyLoginAction(fragment).invoke()
                    }
                }
            }
        }
    }
}
