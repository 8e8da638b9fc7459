package com.raltevo.simple.lib.net

import okhttp3.logging.HttpLoggingInterceptor

class MyHttpLoggingProxy(loggingInterceptor: HttpLoggingInterceptor) : AbsHttpLoggingProxy(loggingInterceptor)
