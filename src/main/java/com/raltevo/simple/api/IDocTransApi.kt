package com.raltevo.simple.api

import com.raltevo.simple.bean.DocDetection
import com.raltevo.simple.bean.DocDetectionReq
import com.raltevo.simple.bean.DocTransBean
import com.raltevo.simple.bean.DocTransQueryBean
import com.raltevo.simple.bean.DocUploadFileInfo
import com.raltevo.simple.bean.TranslatorVipWrapper

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * 文件翻译相关的接口
 */
interface IDocTransApi {

    /**
     * 上传待翻译的文档
     *
     * @param file 文档内容
     * */
    @Multipart
    @Headers("MyNewBaseUrlName:xdplt")
    @POST("file_trans/upload")
    suspend fun uploadDocument(@Part file: MultipartBody.Part): TranslatorVipWrapper<DocUploadFileInfo>

    /**
     * 根据上传的文档流水号初始化翻译
     *
     * @param params 请求参数
     * */
    @FormUrlEncoded
    @Headers("MyNewBaseUrlName:xdplt")
    @POST("file_trans/translate")
    suspend fun translateDocument(@FieldMap params: Map<String, String>): TranslatorVipWrapper<DocTransBean>

    /**
     * 使用文档流水号查询翻译进度
     *
     * @param flowNumber 文档流水号
     * */
    @Headers("MyNewBaseUrlName:xdplt")
    @GET("file_trans/query")
    suspend fun queryTranslation(@Query("flowNumber") flowNumber: String): TranslatorVipWrapper<DocTransQueryBean>

    /**
     * 文件检测接口
     *
     * @param detectionReq 上传的文件信息
     * */
    @POST("https://exam.example/api/camexam/doc/doc_detection")
    suspend fun detectDocument(@Body detectionReq: DocDetectionReq): TranslatorVipWrapper<DocDetection>
}
