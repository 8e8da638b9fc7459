/*
 * Retrofit service for sending login SMS codes and logging in. Both calls POST a
 * OneKeyLoginRequestBean with pkg, tk, os and type query values and suspend until the
 * OneKeyLoginResultBean arrives; a non-2xx reply throws instead of returning a bean.
 */
package com.callaren.phonelogin.data

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface api {
    /**
     * 发送验证码
     */
    @POST("/api/v1/user/send/login/sms")
    suspend fun sendLoginSms(@Query("pkg")pkg:String,
                             @Query("tk")tk:String,
                             @Query("os")os:String,
                             @Query("type")type:Int,@Body body: OneKeyLoginRequestBean):OneKeyLoginResultBean

    /**
     * 登录
     */
    @POST("/api/v1/user/login")
    suspend fun oneKeyLogin(@Query("pkg")pkg:String,
                            @Query("tk")tk:String,
                            @Query("os")os:String,
                            @Query("type")type:Int, @Body body: OneKeyLoginRequestBean):OneKeyLoginResultBean
}
