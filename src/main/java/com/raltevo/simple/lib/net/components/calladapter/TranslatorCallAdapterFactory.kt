/*
 * Supplies TranslatorCallAdapter to Retrofit only for service methods declared as
 * Call<TranslatorResponse<X>>, passing X as the type the converter should read; every other return
 * type gets null, so Retrofit asks the next factory.
 */
package com.raltevo.simple.lib.net.components.calladapter

import com.raltevo.simple.lib.net.components.TranslatorResponse
import com.raltevo.simple.lib.net.components.interceptor.TranslatorGlobalResponseInterceptor
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * 自定义CallAdapter Factory
 */
internal class TranslatorCallAdapterFactory constructor(private val outInterceptor: TranslatorGlobalResponseInterceptor) :
    CallAdapter.Factory() {
    override fun get(
        returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit,
    ): CallAdapter<*, *>? =
        if (getRawType(returnType) == Call::class.java) {
            // Both casts assume the types are parameterized; for Call<TranslatorResponse<User>>,
            // callType is TranslatorResponse<User> and the inner lookup yields User.
            val callType = getParameterUpperBound(0, returnType as ParameterizedType)
            if (getRawType(callType) == TranslatorResponse::class.java) {
                getParameterUpperBound(0, callType as ParameterizedType)
                    .let { TranslatorCallAdapter(it, outInterceptor) }
            } else {
                null
            }
        } else {
            null
        }

}
