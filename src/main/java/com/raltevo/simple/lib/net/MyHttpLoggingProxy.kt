/*
 * Concrete subclass that adds nothing, passing both interceptors straight to the base proxy.
 */
package com.raltevo.simple.lib.net

import okhttp3.logging.HttpLoggingInterceptor

class MyHttpLoggingProxy(loggingInterceptor: HttpLoggingInterceptor, headersInterceptor: HttpLoggingInterceptor) :
    AbsHttpLoggingProxy(loggingInterceptor, headersInterceptor)
