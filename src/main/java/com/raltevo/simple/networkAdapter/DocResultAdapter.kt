/*
 * Gives all subclasses one shared ICommonApi service. It is built from the translator Retrofit
 * instance only when mApi is first read.
 */
package com.raltevo.simple.networkAdapter

import com.raltevo.simple.api.ICommonApi
import com.raltevo.simple.lib.net.TranslatorRetrofit

abstract class DocResultAdapter {

    companion object {

        private val apiLazy = lazy {
            TranslatorRetrofit.instance.retrofit.create(ICommonApi::class.java)
        }

        val mApi: ICommonApi by apiLazy

    }
}
