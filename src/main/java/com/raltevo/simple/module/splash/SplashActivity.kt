/*
 * Shows a fullscreen splash and, once privacy consent is stored, starts the app and opens
 * MainActivity. Without that consent it shows a PrivacyDialog whose agree button stores the
 * consent and re-enters the same check. With consent it initialises the SDKs, reports the start,
 * queries the user on an IO thread and then navigates. A 5 s delayed task keyed by a token also
 * navigates. navigateToMain cancels that task and finishes the activity, and onDestroy cancels
 * both the task and the coroutine scope.
 */
package com.raltevo.simple.module.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import com.base.subscribe.UserManager
import com.`milavia`.report.sdk.FunReportSdk
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivitySplashBinding
import com.raltevo.simple.MainActivity
import com.raltevo.simple.MyApplication
import com.raltevo.simple.base.BaseBindingActivity
import com.raltevo.simple.dialog.PrivacyDialog
import com.raltevo.simple.report.BaseReportProvider
import com.raltevo.simple.sp.CAConfig
import com.raltevo.simple.utils.StatusBarUtil
import com.raltevo.simple.utils.UiRunner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseBindingActivity<ActivitySplashBinding>(R.layout.activity_splash) {

    private val splashScope = MainScope()

    override fun initViews(savedInstanceState: Bundle?) {
        // A null window skips the flags. The flags hide the navigation and status bars in sticky
        // immersive mode.
        window?.let {
            it.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            // Cutout mode exists only from API 28, so older devices skip it. SHORT_EDGES lets the
            // splash draw into the cutout area.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val lpBokeh = it.attributes
                lpBokeh.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
        checkPrivacyAndStart()
    }

    fun checkPrivacyAndStart() {
        // The default of false means a first launch without stored consent goes to the dialog.
        if (CAConfig.instance.getBoolean("k_uapy", false)) {
            CAConfig.instance.putBoolean("k_iail", true)
            MyApplication.INSTANCE.initSdks()

            // Any Exception from this call is caught and dropped, so startup goes on.
            try {
                FunReportSdk.a("start")
            } catch (e: Exception) {
                e.message
            }
            BaseReportProvider.reportEvent(MyApplication.INSTANCE, "start_umeng", null)
            // Fallback: opens the main screen after 5 seconds even if the user query has not finished
            UiRunner.postDelayedWithToken(
                "delayed_launch_main_token",
                5000
            ) { this.navigateToMain() }

            splashScope.launch {
                val userDef = async(Dispatchers.IO) {
                    // Every Throwable is swallowed, so await always completes and navigation is
                    // still attempted when the query fails.
                    try {
                        UserManager.queryUser()
                    } catch (e: Throwable) {
                        e.message
                        Unit
                    }
                }
                userDef.await()
                launch(Dispatchers.Main) {
                    // Only while the splash is still in front: once the 5 s fallback has left it,
                    // a late answer must not open a second Main.
                    if (lifecycle.currentState >= Lifecycle.State.RESUMED) {
                        navigateToMain()
                    }
                }
            }
            // Returning here keeps the privacy dialog from opening once consent exists.
            return
        }
        PrivacyDialog(this, R.style.TSDialog).also {
            // With outside touches and back disabled, the user must choose agree or reject.
            it.setCanceledOnTouchOutside(false)
            it.setCancelable(false)
            it.show()
            it.clickListener = object : PrivacyDialog.OnClickListener {
                override fun onAgree() {
                    // The stored consent lets this and every later start go on to the SDKs and Main.
                    CAConfig.instance.putBoolean("k_uapy", true)
                    checkPrivacyAndStart()
                }

                override fun onReject() {
                    // Without consent the app does not go on.
                    finish()
                }
            }
        }
    }

    fun navigateToMain() {
        // Removing the fallback first stops a second MainActivity from opening 5 s later after the
        // query path has navigated.
        UiRunner.removeCallbacks("delayed_launch_main_token")
        StatusBarUtil.setStatusBarVisible(window, true)
        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        overridePendingTransition(R.anim.into_alpha, R.anim.out_alpha)
        // Finishing removes the splash from the back stack and takes it out of RESUMED, which the
        // query path checks.
        finish()
    }

    override fun onDestroy() {
        UiRunner.removeCallbacks("delayed_launch_main_token")
        // Cancelling the scope stops a pending user query from navigating after the activity is
        // destroyed.
        splashScope.cancel()
        super.onDestroy()
    }
}
