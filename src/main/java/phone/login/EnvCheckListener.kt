/*
 * Handles the result of a one-key login environment check: on success it saves the returned token
 * JSON to PhoneLoginConfig and calls accelerate(false); on failure it only logs.
 */
package phone.login

import com.callaren.phonelogin.PhoneLoginConfig
import com.mobile.auth.gatewayauth.TokenResultListener

class EnvCheckListener : TokenResultListener {
    override fun onTokenSuccess(data: String) {
        //检测成功，当前终端可以使用一键登录服务
        PhoneLoginConfig.tokenJson = data
        LoginLogger.info("初始化时检查环境成功 checkEnvAvailable true：$data")
        PhoneLoginConfig.accelerate(false)
    }

    override fun onTokenFailed(data: String) {
        //检测失败，当前终端不可以使用一键登录服务
        LoginLogger.error("PhoneLoginHelper", "初始化时检查环境失败 checkEnvAvailable false：$data")
    }
}
