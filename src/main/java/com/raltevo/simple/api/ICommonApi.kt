package com.raltevo.simple.api

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * 通用的 API 接口层，处理常见的操作行为，比如，文件的下载等
 */
interface ICommonApi {

    /**
     * 下载指定路径的文件
     *
     * @param url 文件的下载 URL
     * */
    @Streaming
    @GET
    suspend fun downloadUrl(@Url url: String): ResponseBody
}
