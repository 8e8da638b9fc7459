/*
 * Gives callers one place to open the subscription product screen.
 */
package com.raltevo.simple.manager

import android.content.Context
import com.raltevo.simple.module.newmultiple.SubMultiProductsActivity
import com.raltevo.simple.service.AppUserManager

object VipLauncherManager {
    @JvmStatic
    fun launch(context: Context) {
        // Both branches start SubMultiProductsActivity, so the VIP status from AppUserManager does
        // not change the destination.
        if (AppUserManager.isUserVip()) {
            SubMultiProductsActivity.start(context)
        } else {
            SubMultiProductsActivity.start(context)
        }
    }

    /**
     * launchVip, openVip and openVipPage are aliases that delegate to launch.
     */
    @JvmStatic
    fun launchVip(context: Context) = launch(context)

    @JvmStatic
    fun openVip(context: Context) = launch(context)

    @JvmStatic
    fun openVipPage(context: Context) = launch(context)
}
