// Stand-in for the pay SDK's start-up settings (com.tools.pay.PayConfig, Env, Production, UiBridge).
package com.tools.pay

import android.app.Activity
import com.tools.pay.entity.SubscribeRecord

open class Env(val name: String)

object Production : Env("production")

class UiBridge(val showRefundContact: ((Activity, SubscribeRecord) -> Unit)? = null)

data class PayConfig(
    val isDebug: Boolean = false,
    val env: Env = Production,
    val enableLog: Boolean = false,
    val pushConfig: PushConfig? = null,
    val uiBridge: UiBridge? = null
)
