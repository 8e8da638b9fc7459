/*
 * Declares Retrofit suspend endpoints for single and batch text translation, the
 * supported-language list, and Chinese and English word lookup. All five return
 * TranslatorResponse. Inside it is TranslatorWrapper for the translation and language calls and
 * TranslatorVipWrapper for the dictionary calls. The dictionary calls send the word as a form
 * field, the translate calls send a request object through the configured converter, and the
 * language call sends target as a query parameter.
 */
package com.raltevo.simple.api

import com.raltevo.simple.bean.DictionaryChineseContent
import com.raltevo.simple.bean.DictionaryEnglishResponseContent
import com.raltevo.simple.bean.LanguagesBean
import com.raltevo.simple.bean.TextTranslatorListRequestBody
import com.raltevo.simple.bean.TextTranslatorRequestBody
import com.raltevo.simple.bean.TranslatorResultBean
import com.raltevo.simple.bean.TranslatorVipWrapper
import com.raltevo.simple.bean.TranslatorWrapper
import com.raltevo.simple.lib.net.components.TranslatorResponse

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every path starts with "/", so Retrofit resolves it against the host root of the base URL and
 * drops any path the base URL carries.
 */
interface ITranslatorApi {

    /**
     * 文本翻译请求接口
     *
     * @param requestBody 请求体
     * */
    @POST("/google/translate/v2")
    suspend fun translateText(@Body requestBody: TextTranslatorRequestBody)
    : TranslatorResponse<TranslatorWrapper<TranslatorResultBean>>

    /**
     * 文本翻译请求接口，进行批量请求
     *
     * @param requestBody 请求体
     * */
    @POST("/google/translate/keys")
    suspend fun translateBatch(@Body requestBody: TextTranslatorListRequestBody)
    : TranslatorResponse<TranslatorWrapper<TranslatorResultBean>>

    /**
     * 获取支持的语言列表
     *
     * @param target 指定返回的目标语言objective，将决定语言的文字翻译，默认为en，也就是英语
     * */
    @GET("/google/translate/languages")
    suspend fun fetchLanguages(@Query("target") target: String = "en")
    : TranslatorResponse<TranslatorWrapper<LanguagesBean>>

    /**
     * 查询中文词典
     *
     * @param word 需要查询的词语
     * */
    @FormUrlEncoded
    @POST("/api/translate/word/dict")
    suspend fun queryChineseDictionary(@Field("word") word: String)
    : TranslatorResponse<TranslatorVipWrapper<MutableList<DictionaryChineseContent>>>

    /**
     * 查询英语词典结果
     *
     * */
    @FormUrlEncoded
    @POST("/api/translate/word/query")
    suspend fun queryEnglishDictionary(@Field("word") word: String)
    : TranslatorResponse<TranslatorVipWrapper<DictionaryEnglishResponseContent>>
}
