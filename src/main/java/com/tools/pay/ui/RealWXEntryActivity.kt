/*
 * Activity that WeChat opens to deliver responses. onCreate and onNewIntent hand the intent to the
 * shared WxPayManager.api, which calls back onResp. A payment response becomes a toast and a
 * status code passed to WxPayManager.callback. A successful login response starts a coroutine with
 * the auth code. The activity finishes after every response.
 */
package com.tools.pay.ui

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

import j0.ScopeProvider

import kotlinx.coroutines.launch

import w5.SendAuthCodeBlock
import w5.ToastUtil
import w5.WxAppFlags
import w5.WxPayManager

class RealWXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a registered WeChat API no response comes: the page closes as after one.
        WxPayManager.api?.handleIntent(intent,this) ?: finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stores the new intent so that later getIntent calls return it, not the intent the
        // activity was created with.
        setIntent(intent)
        WxPayManager.api?.handleIntent(intent, this) ?: finish()
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        resp?.apply {
            when(type) {
                ConstantsAPI.COMMAND_PAY_BY_WX -> { //支付回调
                    WxPayManager.callback?.run {
                        val status: Int
                        when (errCode) {
                            BaseResp.ErrCode.ERR_OK -> { // 支付成功
                                ToastUtil.show("pay_wx_suc")
                                status = 0
                            }
                            BaseResp.ErrCode.ERR_USER_CANCEL -> { // 支付被取消
                                ToastUtil.show("pay_wx_cancel")
                                status = -2
                            }
                            else -> { // 支付失败
                                ToastUtil.show("pay_wx_fail_" + errCode)
                                status = -1
                            }
                        }
                        // Status values are 0 for success, -2 for user cancel and -1 for any other
                        // error. For example, a code of -1 shows "pay_wx_fail_-1" and reports -1.
                        onResult(status)
                    }
                }
                ConstantsAPI.COMMAND_SENDAUTH -> { //登录回调
                    val result = WxAppFlags.enabled
                    when(errCode) {
                        BaseResp.ErrCode.ERR_USER_CANCEL -> { // 用户取消
                        }
                        BaseResp.ErrCode.ERR_OK -> { // 用户同意
                            // Only SendAuth.Resp carries the authorization code.
                            if (this is SendAuth.Resp){
                                // The code runs in ScopeProvider's coroutine scope, so the
                                // activity finishes without waiting for it.
                                ScopeProvider.scope().launch(block = SendAuthCodeBlock(code, null))
                            }
                        }
                        else -> { // 用户拒绝
                        }
                    }
                }
            }
        }
        // Also runs for null and unhandled response types.
        finish()
    }
}
