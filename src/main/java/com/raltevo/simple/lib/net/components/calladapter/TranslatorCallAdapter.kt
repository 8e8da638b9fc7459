/*
 * Adapts a Retrofit Call whose body type is resultType into a Call of TranslatorResponse by
 * wrapping it in TranslatorCallDelegate together with the shared interceptor.
 */
package com.raltevo.simple.lib.net.components.calladapter

import com.raltevo.simple.lib.net.components.TranslatorResponse
import com.raltevo.simple.lib.net.components.interceptor.TranslatorGlobalResponseInterceptor
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

/**
 * 自定义Call
 */
internal class TranslatorCallAdapter(
    private val resultType: Type, private val interceptor: TranslatorGlobalResponseInterceptor,
) : CallAdapter<Type, Call<TranslatorResponse<Type>>> {
    override fun responseType(): Type = resultType

    /**
     * Each adapted call gets its own delegate around the call Retrofit built.
     */
    override fun adapt(call: Call<Type>): Call<TranslatorResponse<Type>> =
        TranslatorCallDelegate(call, interceptor)

}
