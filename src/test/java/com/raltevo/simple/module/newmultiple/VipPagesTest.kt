/*
 * Runs the VIP screens under Robolectric, opening each one from the intent that a launcher call or
 * a click starts, with PaySdk and UserManager state set up by the test. setUp stores two flags,
 * starts the SDKs and clears locally kept pay data; tearDown turns the test VIP off and logs out
 * of PaySdk so no user reaches later tests. For a user who is not VIP the page hosts
 * SubMultiProductsFragment, whose products, selection, terms dialog, login step and failed payment
 * are checked. For a VIP it hosts SubFeatureFragment, which leads to RenewalManagerActivity and
 * its CancelRenewalDialog. awaitUntil waits for asynchronous results, and idleMainLooper runs work
 * that is only posted.
 */
package com.raltevo.simple.module.newmultiple

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.base.subscribe.PaySdkManager
import com.base.subscribe.UserManager
import com.base.subscribe.module.renewal.RenewalManagerActivity
import com.base.subscribe.module.renewal.dialog.CancelRenewalDialog
import com.callaren.phonelogin.page.PlNoteLoginActivity
import com.raltevo.simple.MyApplication
import com.raltevo.simple.dialog.LoadDialog
import com.raltevo.simple.manager.VipLauncherManager
import com.raltevo.simple.module.newmultiple.dialog.SubProtocolDialog
import com.raltevo.simple.sp.CAConfig
import com.raltevo.simple.testing.FreshUser
import com.tools.pay.PaySdk
import com.zenletia.ycfy.R
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import com.raltevo.simple.testing.awaitUntil

/**
 * The VIP pages as a gate opens them: the purchase page of a user who is not VIP (its products,
 * the renewal terms, login before paying, a purchase that stays unpaid), and for a VIP that a test
 * made, the member page, the renewal page with its records and the cancel-renewal dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class VipPagesTest {

    /**
     * A getter, so each use fetches the application context again instead of keeping one from
     * construction.
     */
    private val app get() = ApplicationProvider.getApplicationContext<MyApplication>()

    @Before
    fun setUp() {
        FreshUser.reset()
        // a returning user: the consent given and the SDKs started, as after Agree
        CAConfig.instance.putBoolean("k_uapy", true)
        CAConfig.instance.putBoolean("k_iail", true)
        app.initSdks()
        // a new user has no products kept from an earlier visit of the page
        PaySdkManager.clearAllLocalData()
    }

    /** The pay stand-in keeps its user for the next test class. */
    @After
    fun tearDown() {
        PaySdk.setTestVip(false)
        // runBlocking waits for the logout to complete before FreshUser.reset clears the rest, so
        // the next test starts signed out.
        runBlocking { PaySdk.logout() }
        FreshUser.reset()
    }

    /** Opens the screen that a VIP gate starts, the way the app starts it. */
    private fun <T : Activity> openFromGate(expected: Class<T>, start: (Activity) -> Unit): T {
        // A plain Activity serves only as the host that starts the screen; the helper asserts that
        // the started intent names expected before building that screen from it, so a gate that
        // opens another screen fails here.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(host)
        val intent: Intent = shadowOf(host).nextStartedActivity
        assertEquals(expected.name, intent.component?.className)
        return Robolectric.buildActivity(expected, intent).setup().get()
    }

    private fun <T : androidx.fragment.app.Fragment> fragmentOf(page: SubMultiProductsActivity, type: Class<T>): T {
        // The fragment in subMultiProductsContainer is replaced asynchronously, and both the
        // purchase and the member fragments use that container, so the helper waits until the one
        // there has the wanted type.
        awaitUntil { type.isInstance(page.supportFragmentManager.findFragmentById(R.id.subMultiProductsContainer)) }
        return type.cast(page.supportFragmentManager.findFragmentById(R.id.subMultiProductsContainer))!!
    }

    private fun becomeSignedInVip() {
        // The flag is set first, then login is reported, then queryUser is awaited, so UserManager
        // already holds the VIP state when a page opens.
        PaySdk.setTestVip(true)
        PaySdk.onLoginSuccess()
        runBlocking { UserManager.queryUser() }
    }

    private fun text(root: View, id: Int): String = root.findViewById<TextView>(id).text.toString()

    @Test
    fun thePurchasePageListsTheProductsAndAPurchaseEndsUnpaid() {
        val page = openFromGate(SubMultiProductsActivity::class.java) { VipLauncherManager.launch(it) }
        val fragment = fragmentOf(page, SubMultiProductsFragment::class.java)
        val view = fragment.requireView()
        val list = view.findViewById<RecyclerView>(R.id.sub_recyclerView)
        // Once position 3 is bound, all four products are present; only then is the loading dialog
        // checked.
        awaitUntil { list.findViewHolderForAdapterPosition(3) != null }
        // a loading dialog showed while the products came and closed once they were there
        val loading = ShadowDialog.getShownDialogs().filterIsInstance<LoadDialog>()
        // Exactly one LoadDialog must have been shown during the load, and by now it must be
        // dismissed.
        assertEquals(1, loading.size)
        assertFalse(loading.single().isShowing)
        val names = (0 until 4).map { text(list.findViewHolderForAdapterPosition(it)!!.itemView, R.id.tvProductName) }
        assertEquals(listOf("Weekly VIP", "Monthly VIP", "Yearly VIP", "Lifetime VIP"), names)

        // choose the monthly plan: its renewal terms show
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        // The chosen row shows as isSelected, and the terms text follows the chosen product, here
        // containing "38 yuan/month".
        assertTrue(list.findViewHolderForAdapterPosition(1)!!.itemView.isSelected)
        assertTrue(text(view, R.id.tv_protocol).contains("38 yuan/month"))

        // pay: the renewal terms first, then the login that must come before paying
        view.findViewById<View>(R.id.sub_bt_pay).performClick()
        ShadowLooper.idleMainLooper()
        // The renewal terms are a child fragment of the product fragment, tagged renewal_protocol;
        // confirming them ticks the renewal check box and, since no one is signed in yet, the page
        // starts PlNoteLoginActivity.
        val terms = fragment.childFragmentManager.findFragmentByTag("renewal_protocol") as SubProtocolDialog
        terms.requireView().findViewById<View>(R.id.sub_confirm).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(view.findViewById<android.widget.CompoundButton>(R.id.sub_renewal_check_box).isChecked)
        assertEquals(PlNoteLoginActivity::class.java.name, shadowOf(page).nextStartedActivity?.component?.className)

        // once signed in, the purchase is tried and billing answers unpaid
        PaySdk.onLoginSuccess()
        view.findViewById<View>(R.id.sub_bt_pay).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(app.getString(R.string.str_vip_pay_fail), ShadowToast.getTextOfLatestToast())
        runBlocking { UserManager.queryUser() }
        assertFalse(UserManager.isVip())
        assertFalse(page.isFinishing)
    }

    @Test
    fun aVipSeesTheMemberPageAndItsRenewalPage() {
        becomeSignedInVip()
        val page = openFromGate(SubMultiProductsActivity::class.java) { VipLauncherManager.launch(it) }
        val member = fragmentOf(page, SubFeatureFragment::class.java).requireView()
        // Waiting for the manage entry to become visible gives the member page time to fill in;
        // the expiry text and badge are checked only after that.
        awaitUntil { member.findViewById<View>(R.id.tv_vip_manager).visibility == View.VISIBLE }
        assertTrue(text(member, R.id.tv_vip_expired).startsWith("VIP expires on "))
        assertEquals(View.VISIBLE, member.findViewById<View>(R.id.iv_vip_badge).visibility)

        // The lambda ignores the host and clicks the member page's manage entry; the started
        // intent is still read through the host's shadow and must name RenewalManagerActivity.
        val renewal = openFromGate(RenewalManagerActivity::class.java) { member.findViewById<View>(R.id.tv_vip_manager).performClick() }
        val root = renewal.window.decorView
        assertTrue(text(root, R.id.tv_vip_state).startsWith("VIP until "))
        // The renewal button is awaited until it reads str_cancel_auto_renewal, and the price
        // shown must be "18".
        awaitUntil { text(root, R.id.tv_renewal_manager) == app.getString(R.string.str_cancel_auto_renewal) }
        assertEquals("18", text(root, R.id.tv_renewal_price))

        root.findViewById<View>(R.id.rbOpenRecord).performClick()
        // Switching to the open-record tab fills the records list asynchronously; its first row
        // must give "Alipay" as the pay way.
        awaitUntil { root.findViewById<RecyclerView>(R.id.recyclerView)?.findViewHolderForAdapterPosition(0) != null }
        val record = root.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Alipay", text(record, R.id.tvVipRecordPayWay))
    }

    @Test
    fun leavingTheMemberPageBeforeItsUserInfoComesBackEndsQuietly() {
        becomeSignedInVip()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        VipLauncherManager.launch(host)
        val controller = Robolectric.buildActivity(SubMultiProductsActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        fragmentOf(controller.get(), SubFeatureFragment::class.java)
        val failures = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        // Exceptions that reach this thread's uncaught handler are collected rather than lost, and
        // the previous handler is put back in finally, so the test fails through the assertion
        // below with the exceptions listed.
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> failures += e }
        try {
            // back on the page, it asks for the user again; the user leaves before the answer
            controller.pause().resume().pause().stop().destroy()
            ShadowLooper.idleMainLooper()
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        // Comparing with an empty list prints any collected exceptions in the failure message.
        assertEquals(emptyList<Throwable>(), failures)
    }

    @Test
    fun theCancelRenewalDialogCanBeLeftAndItsConfirmEndsTheRenewal() {
        becomeSignedInVip()
        // Built with no intent, since this test needs only the renewal screen for a signed-in VIP.
        val renewal = Robolectric.buildActivity(RenewalManagerActivity::class.java).setup().get()
        val root = renewal.window.decorView
        val manager = root.findViewById<TextView>(R.id.tv_renewal_manager)
        awaitUntil { manager.text.toString() == app.getString(R.string.str_cancel_auto_renewal) }

        manager.performClick()
        val dialog = ShadowDialog.getLatestDialog() as CancelRenewalDialog
        // Cancel only closes the dialog: the button text stays, and PaySdk still reports a
        // subscription.
        dialog.findViewById<View>(R.id.cancel).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
        assertEquals(app.getString(R.string.str_cancel_auto_renewal), manager.text.toString())
        assertTrue(runBlocking { PaySdk.isOnSubscribe() })

        manager.performClick()
        val again = ShadowDialog.getLatestDialog() as CancelRenewalDialog
        // Confirm ends the renewal: the button text turns to str_close, the dialog closes,
        // isOnSubscribe becomes false, and querySubscribeInfo(1) still returns a result.
        again.findViewById<View>(R.id.confirm).performClick()
        awaitUntil { manager.text.toString() == app.getString(R.string.str_close) }
        assertFalse(again.isShowing)
        assertFalse(runBlocking { PaySdk.isOnSubscribe() })
        assertNotNull(runBlocking { PaySdk.querySubscribeInfo(1) })
    }
}
