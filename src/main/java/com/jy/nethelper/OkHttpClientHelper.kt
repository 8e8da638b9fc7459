package com.jy.nethelper

import android.app.Application
import com.jy.nethelper.data.Params

abstract class OkHttpClientHelper {
    companion object{
        /**
         * Runs on first companion access and throws UnsatisfiedLinkError if the native library is
         * absent.
         */
        init {
            System.loadLibrary("okhelper")
        }
        lateinit var application: Application
        var enabled: Boolean = false
        lateinit var params: Params
        var callback: Callback? = null
    }
}
