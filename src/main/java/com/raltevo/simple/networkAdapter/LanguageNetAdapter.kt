/*
 * Fetches the supported-language list for a UI language code and sends the result three ways: into
 * the LanguageManager singleton's list, to the caller's callback, and, when it is non-empty, as
 * JSON into AllLanguageSp alongside a version tag in AppConfigSp. The Retrofit service is built
 * lazily on the first request and then reused. Exceptions and server errors both end in onError,
 * with no detail passed on.
 */
package com.raltevo.simple.networkAdapter

import com.raltevo.simple.api.ITranslatorApi
import com.raltevo.simple.bean.Language
import com.raltevo.simple.lib.net.TranslatorRetrofit
import com.raltevo.simple.lib.net.components.TranslatorResponse
import com.raltevo.simple.manager.LanguageManager
import com.raltevo.simple.sp.AllLanguageSp
import com.raltevo.simple.sp.AppConfigSp
import com.raltevo.simple.utils.GsonUtil

class LanguageNetAdapter {

    /**
     * Created by the first requestLanguages call on this instance and reused by every later call.
     */
    private var api : ITranslatorApi? = null

    /**
     * 请求多语
     */
    suspend fun requestLanguages(uiLangCode: String, result: ResultCallback?) {
        //获取网络请求对象
        if (api == null) {
            api = TranslatorRetrofit.instance.retrofit.create(ITranslatorApi::class.java)
        }
        val response = api?.fetchLanguages(uiLangCode)

        //接口返回
        when (response) {
            is TranslatorResponse.Success -> response.responseBody.value.result.apply {
                languages.toString()
                //保存到单例中
                LanguageManager.instance.let { manager ->
                    languages?.let {
                        // The list is cleared and refilled in place rather than reassigned, so the
                        // singleton ends up holding only the latest languages.
                        manager.languages.clear()
                        manager.languages.addAll(it)
                    }
                }
                //回调
                result?.onSuccess(languages)

                //保存到文件中
                if (languages?.isNotEmpty() == true) {
                    //* 保存当前使用的 appVersion
                    AppConfigSp.instance.putString2("key_app_current_version_tag", "10026_1.2.6")
                    //* 保存多语列表
                    AllLanguageSp.instance.putString2(
                        "all_language_list",
                        GsonUtil.bean2Json(languages))
                }

            }
            is TranslatorResponse.Failure.Exception -> {
                // Both failure kinds call the same onError, so the callback cannot tell an
                // exception from a server error.
                result?.onError()
                response.exceptionMessage
            }
            is TranslatorResponse.Failure.ServerError -> {
                result?.onError()
                response.responseErrorMessage
            }
            else -> {}
        }

    }

    /**
     * 回调
     */
    interface ResultCallback{

        /**
         * 成功
         */
        fun onSuccess(result: List<Language>)

        /**
         * 失败
         */
        fun onError()
    }

}
