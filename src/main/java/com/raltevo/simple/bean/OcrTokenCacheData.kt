/*
 * Holds a token and its creation time; isExpired is true once it is over 540000 ms old, and never
 * when createTime is 0 or less.
 */
package com.raltevo.simple.bean

/**
 * OCR服务的token缓存数据
 */
data class OcrTokenCacheData(val createTime: Long, val value: String) {
    /**
     * 缓存有效期9分钟
     */
    private val cacheDuration = 9 * 60 * 1000

    /**
     * 是否已过期
     */
    fun isExpired(): Boolean {
        return createTime > 0 && System.currentTimeMillis() - createTime > cacheDuration
    }
}
