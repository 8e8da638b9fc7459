package callback

import com.callaren.phonelogin.data.PlHwLoginCallback

/**
 * What the host of the Huawei login page (HwLoginFrag) hears back.
 */
interface LoginCallback : PlHwLoginCallback {
    fun onLoginSuccess()

    fun onLoginCancel()
}
