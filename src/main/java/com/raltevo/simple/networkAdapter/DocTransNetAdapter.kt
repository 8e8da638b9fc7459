/*
 * Gives all subclasses one shared IDocTransApi service. It is created from the translator Retrofit
 * instance the first time docTransApi is read.
 */
package com.raltevo.simple.networkAdapter

import com.raltevo.simple.api.IDocTransApi
import com.raltevo.simple.lib.net.TranslatorRetrofit

abstract class DocTransNetAdapter {
    companion object {
        private val apiLazy = lazy {
            TranslatorRetrofit.instance.retrofit.create(IDocTransApi::class.java)
        }

        val docTransApi: IDocTransApi by apiLazy
    }
}
