/*
 * Hosts a login fragment and, when it asks for a login, runs the Huawei sign-in through PaySdk. On
 * success the SDK is told, the user is saved through UserManager, and only after that save calls
 * back does the activity return RESULT_OK and finish. On error a toast is shown and the page stays
 * open.
 */
package com.base.subscribe.module.login

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import callback.LoginCallback
import com.base.subscribe.R
import com.base.subscribe.UserManager
import com.callaren.phonelogin.login.HwLoginFrag
import com.tools.pay.LoginListener
import com.tools.pay.PaySdk
import com.tools.pay.entity.User
import com.tools.pay.platform.loginHuawei

class HwLoginActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hw_login)
        val frag = HwLoginFrag.newInstance(LoginCallbackImpl())
        // The fragment is added with commitAllowingStateLoss, so a commit made after the state is
        // saved still goes through, but the fragment may then be lost on restore.
        supportFragmentManager.beginTransaction()
            .add(R.id.hwLoginContainer, frag)
            .commitAllowingStateLoss()
    }

    /** Signs in with the Huawei ID when the page asks; a sign-in closes the page. */
    inner class LoginCallbackImpl : LoginCallback {
        override fun onLogin() {
            PaySdk.loginHuawei(this@HwLoginActivity, object : LoginListener {
                override fun onStart() {}

                override fun onSuccess(user: User) {
                    PaySdk.onLoginSuccess()
                    // onLoginSuccess runs inside the update callback, so the caller sees RESULT_OK
                    // only after the user info has been stored.
                    UserManager.updateUserInfo(user) { onLoginSuccess() }
                }

                override fun onError(code: Int, messageInfo: String, message: String) {
                    // The error code and both messages are ignored, so every failure shows the
                    // same generic text.
                    Toast.makeText(this@HwLoginActivity, R.string.str_login_fail, Toast.LENGTH_SHORT).show()
                }
            })
        }

        override fun onLoginSuccess() {
            setResult(RESULT_OK)
            finish()
        }

        /**
         * A cancel leaves the page open with no result set.
         */
        override fun onLoginCancel() {}
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
