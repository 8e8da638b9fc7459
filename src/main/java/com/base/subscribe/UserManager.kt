package com.base.subscribe

import androidx.annotation.Keep
import com.base.subscribe.bean.UserInfo
import com.base.subscribe.sp.UserInfoSp
import com.base.subscribe.utils.mainScope
import com.tools.pay.PaySdk
import com.tools.pay.entity.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The signed-in user as the pay SDK reports it, with a local copy (UserInfoSp) that the screens
 * read without waiting for the SDK.
 */
@Keep
object UserManager {

    fun isLogin(): Boolean = PaySdk.isLogin()

    fun isVip(): Boolean = getLocalUserInfo()?.isVip == true

    fun isForeverVip(): Boolean = getLocalUserInfo()?.isForeverVip == true

    fun getLocalUserInfo(): UserInfo? = UserInfoSp.instance.getUserInfo()

    /**
     * Asks the pay SDK for the current user and keeps the local copy in step with the answer.
     */
    suspend fun queryUser(): User? {
        val user = PaySdk.queryUser()
        UserInfoSp.instance.saveUserInfo(user?.let { toUserInfo(it) })
        return user
    }

    /**
     * Stores the user the SDK handed over (after a sign-in) and hands the local copy to callback.
     */
    fun updateUserInfo(user: User?, callback: ((UserInfo?) -> Unit)? = null) {
        val info = user?.let { toUserInfo(it) }
        UserInfoSp.instance.saveUserInfo(info)
        callback?.invoke(info)
    }

    /**
     * Re-reads the user from the SDK, then calls back on the main thread with the stored copy.
     */
    fun fetchUserInfo(callback: ((UserInfo?) -> Unit)? = null) {
        mainScope.launch(Dispatchers.Main) {
            val user = runCatching { PaySdk.queryUser() }.getOrNull()
            updateUserInfo(user, callback)
        }
    }

    suspend fun logout(): Boolean {
        val result = PaySdk.logout()
        if (result) {
            UserInfoSp.instance.saveUserInfo(null)
        }
        return result
    }

    private fun toUserInfo(user: User): UserInfo = UserInfo(
        userId = user.userId,
        name = user.name,
        nickName = user.nickName,
        avatar = user.avatar,
        isVip = user.isVip,
        isForeverVip = user.isForeverVip,
        vipExpireTimeTimestamp = if (user.isForeverVip) -1L else user.vipExpireTime
    )
}
