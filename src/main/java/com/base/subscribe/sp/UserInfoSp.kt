/*
 * Stores the user record as Gson JSON and a payment third-platform user id in the "user_sp" store
 * through one lazily created shared instance. saveUserInfo and getUserInfo round-trip, so a null
 * user is written as empty text and getUserInfo reads that back as null.
 */
package com.base.subscribe.sp

import app.sub.SubLogger
import com.raltevo.simple.sp.BaseSharedPrefs
import com.base.subscribe.bean.UserInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.lazy

class UserInfoSp : BaseSharedPrefs() {

    override fun getPrefsName(): String {
        return "user_sp"
    }

    fun getUserInfo(): UserInfo? {
        val userInfoSp = getString("key_user_info", "")
        if (userInfoSp.isEmpty()) {
            return null
        }
        // Malformed stored JSON is not caught here, so Gson's parse exception reaches the caller.
        return Gson().fromJson<UserInfo?>(
            userInfoSp,
            TypeToken.get(UserInfo::class.java).type
        )
    }

    fun saveUserInfo(userInfo: UserInfo?) {
        val userInfoJson = userInfo?.let { Gson().toJson(it) } ?: ""
        SubLogger.d("UserInfoSp", "sp-user:$userInfoJson")
        putString("key_user_info", userInfoJson)
    }

    fun savePaymentThirdPlatformUserId(id: String) {
        putString("paymentThirdPlatformUserId", id)
    }

    fun getPaymentThirdPlatformUserId(): String {
        return getString("paymentThirdPlatformUserId", "")
    }

    companion object {
        val instance: UserInfoSp by lazy {
            UserInfoSp()
        }
    }
}
