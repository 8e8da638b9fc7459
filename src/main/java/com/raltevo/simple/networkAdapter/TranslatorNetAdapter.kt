/*
 * Sends text to the translation service in two ways: translateList makes a batch request and
 * returns every translated string, and translate makes a single request and returns only the first
 * translation. Both build the Retrofit service lazily, share it on this instance, and route each
 * response to one of three callbacks. A success with no usable text, an exception, a server error
 * or a null response goes to onError. An HTTP 403 goes to onUnauthorized unless AppUserManager
 * reports a VIP user. translateList passes a reason string to onError, while translate passes
 * none.
 */
package com.raltevo.simple.networkAdapter

import com.raltevo.simple.api.ITranslatorApi
import com.raltevo.simple.bean.TextTranslatorBean
import com.raltevo.simple.bean.TextTranslatorListBean
import com.raltevo.simple.bean.TextTranslatorListRequestBody
import com.raltevo.simple.bean.TextTranslatorListRequestParams
import com.raltevo.simple.bean.TextTranslatorRequestBody
import com.raltevo.simple.bean.TextTranslatorRequestParams
import com.raltevo.simple.lib.net.TranslatorRetrofit
import com.raltevo.simple.lib.net.components.TranslatorResponse
import com.raltevo.simple.lib.net.components.exception.TranslatorMsgException
import com.raltevo.simple.report.ReportConstants
import com.raltevo.simple.service.AppUserManager

import java.util.ArrayList

class TranslatorNetAdapter {

    /**
     * Stays null until the first translate or translateList call creates it, and both methods
     * reuse it after that.
     */
    private var api: ITranslatorApi? = null

    /**
     * 获取翻译结果列表
     *
     * 回调结果 TextTranslatorListBean
     */
    suspend fun translateList(
        params: TextTranslatorListRequestParams,
        onSuccess: (requestResult: TextTranslatorListBean) -> Unit,
        onError: (String) -> Unit,
        onUnauthorized: () -> Unit
    ) {

        //获取网络请求对象
        if (api == null) {
            api = TranslatorRetrofit.instance.retrofit.create(ITranslatorApi::class.java)
        }

        // The request body maps sourceCode, targetCode and content onto the service's source,
        // target and q fields.
        val result = api?.translateBatch(
            TextTranslatorListRequestBody(
                source = params.sourceCode,
                target = params.targetCode,
                q = params.content
            )
        )

        //接口返回
        if (result != null) {
            when (result) {
                is TranslatorResponse.Success -> {

                    //获取[translations]
                    result.responseBody.value.result?.apply {

                        if (translations.isNotEmpty()) {
                            translations.toString()
                            //回调结果
                            val arrayList = ArrayList<String>()
                            // Only translatedText is kept from each entry, in the order returned,
                            // so the list lines up with the server's translations. For example,
                            // two entries give a two-element list, which is paired with the
                            // original content.
                            translations.forEach {
                                arrayList.add(it.translatedText)
                            }
                            onSuccess.invoke(TextTranslatorListBean(arrayList, params.content))

                        } else {
                            // An empty translations list and a missing result object both report
                            // TRANS_CONTENT_NULL, so callers see one reason for either case.
                            onError.invoke(ReportConstants.Value.TRANS_CONTENT_NULL)
                        }
                    } ?: run {
                        onError.invoke(ReportConstants.Value.TRANS_CONTENT_NULL)
                    }

                }
                is TranslatorResponse.Failure.Exception -> {

                    result.exception.apply {

                        // A TranslatorMsgException carries its own text, which is passed on as the
                        // reason. A null message becomes an empty string.
                        if (this is TranslatorMsgException) {

                            message.apply {
                                onError.invoke(this ?: "")
                            }
                        } else {
                            // Any other exception type is reported generically as NET_EXCEPTION.
                            onError.invoke(ReportConstants.Value.NET_EXCEPTION)
                        }
                    }
                    result.exceptionMessage
                }
                is TranslatorResponse.Failure.ServerError -> {

                    //回调失败
                    result.code.apply {
                        result.responseErrorMessage.apply {

                            // Only status 403 is singled out. A 500 or 404 goes straight to
                            // NET_ERROR, and a 403 goes to onUnauthorized only when the user is
                            // not VIP.
                            when (result.code) {
                                403 -> {
                                    if (AppUserManager.isUserVip()) {
                                        onError.invoke(ReportConstants.Value.NET_ERROR)
                                    } else {
                                        onUnauthorized.invoke()
                                    }
                                }
                                else -> {
                                    onError.invoke(ReportConstants.Value.NET_ERROR)
                                }
                            }
                        }
                    }
                }

            }
        } else {
            // A null result is reported as UNKNOWN, which keeps it apart from the network and
            // content reasons above.
            onError.invoke(ReportConstants.Value.UNKNOWN)
        }

    }

    /**
     * 获取翻译结果
     *
     * 回调结果 TextTranslatorBean
     */
    suspend fun translate(
        params: TextTranslatorRequestParams,
        onSuccess: (requestResult: TextTranslatorBean) -> Unit,
        onError: () -> Unit,
        onUnauthorized: () -> Unit
    ) {

        //获取网络请求对象
        if (api == null) {
            api = TranslatorRetrofit.instance.retrofit.create(ITranslatorApi::class.java)
        }

        val result = api?.translateText(
            TextTranslatorRequestBody(
                source = params.sourceCode,
                target = params.targetCode,
                q = params.content
            )
        )

        //接口返回
        if (result != null) {
            when (result) {
                is TranslatorResponse.Success -> {

                    //获取[translations]
                    result.responseBody.value.result?.apply {

                        // Success needs a non-empty list and a first entry whose text is not
                        // blank. Later entries are ignored, and text made only of spaces counts as
                        // a failure.
                        if (translations.isNotEmpty()) {

                            val firstResult = translations.first()
                            if (firstResult.translatedText.isNotBlank()) {
                                firstResult.apply {
                                    //回调结果
                                    onSuccess.invoke(
                                        TextTranslatorBean(translatedText, params.content))
                                }
                            } else {
                                onError.invoke()
                            }

                        } else {
                            onError.invoke()
                        }
                    } ?: run {
                        onError.invoke()
                    }

                }
                is TranslatorResponse.Failure.Exception -> {

                    // Unlike in translateList, every exception here goes to the same argument-less
                    // onError, whatever its type.
                    onError.invoke()
                    result.exceptionMessage
                }
                is TranslatorResponse.Failure.ServerError -> {

                    //回调失败
                    result.responseErrorMessage
                    // The 403 rule matches translateList: non-VIP users get onUnauthorized, while
                    // VIP users and every other status get onError.
                    when (result.code) {
                        403 -> {
                            if (AppUserManager.isUserVip()) {
                                onError.invoke()
                            } else {
                                onUnauthorized.invoke()
                            }
                        }
                        else -> {
                            onError.invoke()
                        }
                    }
                }

            }
        } else {
            onError.invoke()
        }

    }

}
