/*
 * Immutable setup bundle for the subscribe module holding a pass-through token, version code,
 * environment, theme, flavor, login-before-pay flag and optional push and honor settings; every
 * field except baseTk and versionCode has a default.
 */
package com.base.subscribe

import androidx.annotation.Keep
import androidx.annotation.StyleRes
import com.base.subscribe.bean.HonorInitConfig
import com.tools.pay.Env
import com.tools.pay.Production
import com.tools.pay.PushConfig

@Keep
data class SubConfig(
    /**
     * 透传字段
     */
    val baseTk: String,
    val versionCode: Int,
    //正式环境和测试环境
    val env: Env = Production,
    val isDebug: Boolean = false,
    @StyleRes
    val themeRes: Int = R.style.Subscribe,
    val flavor: String = "common",
    //是否强制登录后支付
    val isForceLoginPay: Boolean = true,
    //推送配置
    val pushConfig: PushConfig? = null,
    //荣耀初始化配置
    val honorInitConfig: HonorInitConfig? = null,
    //调试日志
    val debugMode: Boolean = false
) {

    // env 不输出
    override fun toString(): String {
        // Besides env, debugMode is also left out of this text, so logged output never shows
        // either value.
        return "SubConfig(baseTk='$baseTk',\n versionCode=$versionCode,\n isDebug=$isDebug,\n themeRes=$themeRes,\n flavor='$flavor',\n isForceLoginPay=$isForceLoginPay,\n pushConfig=$pushConfig \n honorInitConfig = $honorInitConfig   )"
    }
}
