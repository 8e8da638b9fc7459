package com.raltevo.simple.bean

/**
 * 通用简单信息
 */
data class Message(val code: Int, val messageInfo: String, val serverTime: Long)//服务器时间
