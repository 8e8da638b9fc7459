package com.jy.nethelper

import android.app.Application
import com.jy.nethelper.data.Params

abstract class OkHttpClientHelper {
    companion object{
        /**
         * Runs on first companion access. Without the native library (e.g. on a JVM host) the
         * helper goes on with its Kotlin part.
         */
        init {
            try {
                System.loadLibrary("okhelper")
            } catch (e: UnsatisfiedLinkError) {
            }
        }
        lateinit var application: Application
        var enabled: Boolean = false
        lateinit var params: Params
        var callback: Callback? = null

        /** Whether the host has handed over its application and parameters. */
        val isInitialized: Boolean
            get() = ::application.isInitialized && ::params.isInitialized
    }
}
