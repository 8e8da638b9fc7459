package com.base.subscribe.module.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import callback.LoginCallback
import com.base.subscribe.R
import com.callaren.phonelogin.login.HwLoginFrag

class HwLoginActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hw_login)
        // commitAllowingStateLoss lets this add go through even when the activity state has
        // already been saved, instead of throwing.
        val frag = HwLoginFrag.newInstance(LoginCallbackImpl())
        supportFragmentManager.beginTransaction()
            .add(R.id.hwLoginContainer, frag)
            .commitAllowingStateLoss()
    }

    class LoginCallbackImpl : LoginCallback {
        override fun onLoginSuccess() {}
        override fun onLoginCancel() {}
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
