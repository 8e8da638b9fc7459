/*
 * Extension functions on BaseBindingActivity show and dismiss a LoadingDialog. Both find it again
 * through the fragment tag "loading", so a second show call adds nothing while one is still
 * attached.
 */
package com.raltevo.simple.utils

import android.os.Bundle
import com.raltevo.simple.base.BaseBindingActivity
import com.raltevo.simple.dialog.LoadingDialog

fun BaseBindingActivity<*>.showLoadingDialog() {
    if (supportFragmentManager.findFragmentByTag("loading") == null) {
        val bundle = Bundle()
        bundle.putBoolean("isCancelable", true)
        val dialog: LoadingDialog = LoadingDialog()
        dialog.arguments = bundle
        dialog.backListener = object : LoadingDialog.OnBackListener {
            override fun onBack() {
            }
        }
        dialog.show(supportFragmentManager, "loading")
    }
}

fun BaseBindingActivity<*>.dismissLoadingDialog() {
    val fragment = supportFragmentManager.findFragmentByTag("loading")
    // The type check skips any fragment under the same tag that is not a LoadingDialog.
    if (fragment is LoadingDialog) {
        fragment.dismiss()
    }
}
