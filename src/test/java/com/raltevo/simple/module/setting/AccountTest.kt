package com.raltevo.simple.module.setting

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.base.subscribe.UserManager
import com.base.subscribe.module.login.ALiLoginActivity
import com.base.subscribe.module.login.HwLoginActivity
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.page.PlNoteLoginActivity
import com.raltevo.simple.MyApplication
import com.raltevo.simple.dialog.LogoutDialog
import com.raltevo.simple.module.bind.BindAccountActivity
import com.raltevo.simple.sp.CAConfig
import com.raltevo.simple.sp.MsgNotifySp
import com.raltevo.simple.sp.PersonalRecremendSp
import com.raltevo.simple.testing.FreshUser
import com.tools.pay.ui.RealWXEntryActivity
import com.zenletia.ycfy.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.SmsSink
import standin.StandInServer
import java.util.concurrent.TimeUnit
import com.raltevo.simple.testing.awaitUntil

/**
 * Signing in and out from the settings page's user area: the carrier login falls back to the
 * SMS-code login against the stand-in server, whose SMS sink gets the code; sign-out, account
 * deletion, the Huawei and WeChat stand-ins and the bind page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class AccountTest {

    private val app get() = ApplicationProvider.getApplicationContext<MyApplication>()

    @Before
    fun setUp() {
        // The same reset that runs after each test also runs first, so a test starts with no user
        // and no cached preference objects.
        resetCaches()
        StandInServer.start()
        // the phone login builds its client once per process: point it at the server again
        PhoneLoginHelper::class.java.getDeclaredField("mRetrofit").apply { isAccessible = true }.set(null, null)
    }

    /** The user agreed to the privacy terms, which started the SDKs (once). */
    private fun consent() {
        CAConfig.instance.putBoolean("k_uapy", true)
        CAConfig.instance.putBoolean("k_iail", true)
        // The SDKs are started only after both consent flags are stored.
        app.initSdks()
    }

    @After
    fun resetCaches() {
        FreshUser.reset()
        // Nulling the cached preference objects means a later test does not reuse this test's
        // instances.
        MsgNotifySp.sharedPreferences = null
        PersonalRecremendSp.sharedPreferences = null
        // Turns the no-SMS login option back off so it does not carry into the next test.
        PhoneLoginHelper.setShowNoSmsLogin(false)
    }

    /** Taps as a user does, after the clicks' 500 ms debounce window. */
    private fun tap(view: View) {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        // performClick does not check visibility, so this assertion keeps a tap on a hidden view
        // or one with a hidden parent from passing.
        assertTrue(view.isShown)
        view.performClick()
        // Runs the work the click posted to the main looper, such as a started activity or a shown
        // dialog.
        ShadowLooper.idleMainLooper()
    }

    private fun settings(): SettingActivity {
        consent()
        return Robolectric.buildActivity(SettingActivity::class.java).setup().get()
    }

    /** The user area opens the login: the carrier stand-in fails and the SMS-code page opens. */
    private fun openLogin(settings: SettingActivity): PlNoteLoginActivity {
        tap(settings.binding!!.userLayout)
        // Takes the next started activity off the shadow's queue; it is null if the tap started
        // none, which fails the assertion below.
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(PlNoteLoginActivity::class.java.name, intent?.component?.className)
        return Robolectric.buildActivity(PlNoteLoginActivity::class.java, intent).setup().get()
    }

    /** Asks for a code for [phone] and returns the code the SMS sink got. */
    private fun requestCode(login: PlNoteLoginActivity, phone: String): String {
        login.findViewById<EditText>(R.id.plEtPhone).setText(phone)
        tap(login.findViewById(R.id.plToggle))
        tap(login.findViewById(R.id.plLoginButton))
        // The code field is looked up by id, so the wait ends once the page shows it after the
        // request.
        awaitUntil { login.findViewById<View>(R.id.plEtCode) != null }
        // Takes the first run of six digits in the latest message the sink got for this phone;
        // either !! fails the test if no message came or it holds no such run.
        return Regex("\\d{6}").find(SmsSink.lastMessage(phone)!!)!!.value
    }

    private fun submitCode(login: PlNoteLoginActivity, code: String) {
        login.findViewById<EditText>(R.id.plEtCode).setText(code)
        tap(login.findViewById(R.id.plConfirmButton))
    }

    private fun signIn(settings: SettingActivity, phone: String) {
        val login = openLogin(settings)
        submitCode(login, requestCode(login, phone))
        // Waits for both the stored login and the login page closing, so the caller's next steps
        // see a settled state.
        awaitUntil { UserManager.isLogin() && login.isFinishing }
    }

    /**
     * True only when both the name line and the VIP line show the signed-in texts rather than the
     * visitor ones.
     */
    private fun showsSignedInUser(settings: SettingActivity) =
        settings.binding!!.tvUserName.text.toString() == app.getString(R.string.ts_no_nickname_str) &&
            settings.binding!!.tvVipInfo.text.toString() == app.getString(R.string.ts_update_vip_state)

    @Test
    fun smsCodeLoginWithTheSentCodeSignsInAndSettingsShowsTheAccount() {
        val settings = settings()
        // A fresh install shows a visitor name before any login.
        assertTrue(settings.binding!!.tvUserName.text.startsWith(app.getString(R.string.ts_visitor)))
        val login = openLogin(settings)
        val code = requestCode(login, "13800000001")
        assertEquals(app.getString(R.string.str_pl_verify_suc), ShadowToast.getTextOfLatestToast())
        assertEquals("13800000001", login.findViewById<android.widget.TextView>(R.id.plTvPhone).text.toString())

        submitCode(login, code)
        awaitUntil { login.isFinishing && showsSignedInUser(settings) }
        assertTrue(UserManager.isLogin())
        // the sign-in is kept: a new settings page shows the account
        resetCaches()
        // The new page runs settings() again, so consent and initSdks repeat before it is built.
        val again = settings()
        awaitUntil { showsSignedInUser(again) }
    }

    @Test
    fun aCodeCanBeAskedForAfterTheLoginPageIsRecreated() {
        val settings = settings()
        tap(settings.binding!!.userLayout)
        val intent = shadowOf(settings).nextStartedActivity
        // recreate() destroys and rebuilds the login page, so the code is requested from the
        // rebuilt instance.
        val login = Robolectric.buildActivity(PlNoteLoginActivity::class.java, intent).setup().recreate().get()
        requestCode(login, "13800000005")
    }

    @Test
    fun aWrongCodeIsRefused() {
        val settings = settings()
        val login = openLogin(settings)
        val code = requestCode(login, "13800000002")
        // Changes only the last digit, wrapping 9 to 0: "123459" becomes "123450", so the
        // submitted code always differs from the sent one.
        val wrong = code.dropLast(1) + ((code.last() - '0' + 1) % 10)
        submitCode(login, wrong)
        awaitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.ts_login_fail) }
        assertFalse(UserManager.isLogin())
        assertFalse(login.isFinishing)
        // The settings page still offers the login.
        assertEquals(app.getString(R.string.ts_click_to_login), settings.binding!!.tvVipInfo.text.toString())
    }

    @Test
    fun signOutClearsTheAccount() {
        val settings = settings()
        signIn(settings, "13800000003")
        awaitUntil { showsSignedInUser(settings) }
        tap(settings.binding!!.userLayout)
        // When signed in, the user area opens a dialog; the cast fails the test if it is not a
        // LogoutDialog.
        val dialog = ShadowDialog.getLatestDialog() as LogoutDialog
        tap(dialog.binding!!.confirmView)
        awaitUntil { !UserManager.isLogin() && settings.binding!!.tvUserName.text.startsWith(app.getString(R.string.ts_visitor)) }
        assertEquals(app.getString(R.string.ts_click_to_login), settings.binding!!.tvVipInfo.text.toString())
    }

    @Test
    fun deletingTheAccountWaitsForTheAgreementTick() {
        val settings = settings()
        signIn(settings, "13800000004")
        tap(settings.binding!!.aboutItem)
        val about = Robolectric.buildActivity(AboutUsActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()
        tap(about.binding!!.logoutButton)
        val intent = shadowOf(about).nextStartedActivity
        val page = Robolectric.buildActivity(LogoutActivity::class.java, intent).setup().get()
        val confirm = page.binding!!.confirm
        // The confirm button starts disabled and is enabled only after the title is tapped.
        assertFalse(confirm.isEnabled)
        tap(page.binding!!.title)
        assertTrue(confirm.isEnabled)
        tap(confirm)
        // The wait is on the success toast, because the deletion finishes asynchronously.
        awaitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.ts_logout_account_suc) }
        assertFalse(UserManager.isLogin())
    }

    @Test
    fun huaweiSignInIsRefusedAsTheStandInRefuses() {
        // on a Huawei phone the login page offers the Huawei ID instead of the SMS code
        ShadowBuild.setManufacturer("HUAWEI")
        val settings = settings()
        val login = openLogin(settings)
        ShadowLooper.idleMainLooper()
        assertNotNull(login.findViewById(R.id.llGoHwLogin))
        // The agreement is ticked before the Huawei button is tapped.
        tap(login.findViewById(R.id.multipleIvAgree))
        tap(login.findViewById(R.id.llGoHwLogin))
        awaitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.ts_login_fail) }
        assertFalse(UserManager.isLogin())

        // the Huawei ID page asks for the agreement first, then signs in through its host
        ShadowToast.reset()
        val page = Robolectric.buildActivity(HwLoginActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        tap(page.findViewById(R.id.LlHwLogin))
        val warning = ShadowDialog.getLatestDialog()
        tap(warning.findViewById(R.id.agree))
        // Agreeing in the warning dialog marks the page's bottom agreement line as selected.
        assertTrue(page.findViewById<View>(R.id.tvLoginBottomInfo).isSelected)
        assertEquals(app.getString(R.string.str_login_fail), ShadowToast.getTextOfLatestToast())
        assertFalse(page.isFinishing)
        assertFalse(UserManager.isLogin())
    }

    @Test
    fun theWeChatCallbackPageClosesWithoutWeChat() {
        val alias = Intent().setClassName(app, "com.zenletia.ycfy.wxapi.WXEntryActivity")
        // A non-null result shows the manifest declares this class name under the app's package.
        assertNotNull(app.packageManager.resolveActivity(alias, 0))
        val page = Robolectric.buildActivity(RealWXEntryActivity::class.java).setup().get()
        // The page finishes during setup.
        assertTrue(page.isFinishing)
    }

    @Test
    fun theBindPageIsDeclaredAndLeadsToTheAlipayLogin() {
        val intent = Intent(app, BindAccountActivity::class.java)
        // A non-null result shows the bind page is declared in the manifest.
        assertNotNull(app.packageManager.resolveActivity(intent, 0))
        val page: Activity = Robolectric.buildActivity(BindAccountActivity::class.java, intent).setup().get()
        tap(page.findViewById(R.id.tv_to_bind))
        assertEquals(ALiLoginActivity::class.java.name, shadowOf(page).nextStartedActivity?.component?.className)
        // After starting the Alipay login the bind page closes itself.
        assertTrue(page.isFinishing)
    }
}
