package com.raltevo.simple.service

import android.content.Context
import android.os.Bundle
import com.raltevo.simple.module.setting.WebClientActivity

/**
 * Opens an in-app web page; both take string resources for the page title and its address.
 */
object UrlOpenManager {
    @JvmStatic
    fun open(context: Context, titleRes: Int, urlRes: Int) {
        val bundle = Bundle()
        // WebClientActivity takes the address under "url" and its heading under "title".
        bundle.putString("url", context.getString(urlRes))
        bundle.putString("title", context.getString(titleRes))
        WebClientActivity.start(context, bundle)
    }

    @JvmStatic
    fun openUrl(context: Context, titleRes: Int, urlRes: Int) = open(context, titleRes, urlRes)
}
