/*
 * Checks that AppUserManager.isUserVip follows what PaySdk reports, but only after each
 * UserManager.queryUser call. It also checks that logout drops the stored VIP record. The last
 * test checks that VipLauncherManager opens SubMultiProductsActivity, with FLAG_ACTIVITY_NEW_TASK
 * set when launched from the Application and not set when launched from an activity. setUp and
 * noVipLeftBehind both null the cached user preferences, and the teardown also switches the test
 * VIP flag off, so every test starts as a non-VIP user.
 */
package com.raltevo.simple.service

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.base.subscribe.UserManager
import com.base.subscribe.sp.UserInfoSp
import com.raltevo.simple.manager.VipLauncherManager
import com.raltevo.simple.module.newmultiple.SubMultiProductsActivity
import com.tools.pay.PayConfig
import com.tools.pay.PaySdk
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The VIP gate every paid feature asks (AppUserManager.isUserVip) and the way to the purchase page
 * that a closed gate opens.
 */
@RunWith(RobolectricTestRunner::class)
class AppUserManagerTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // Drops preferences cached from an earlier test's Application, so the user record is read
        // fresh.
        UserInfoSp.instance.sharedPreferences = null
        PaySdk.init(app, PayConfig())
    }

    /** The pay stand-in and the stored user live on into the next test class. */
    @After
    fun noVipLeftBehind() {
        PaySdk.setTestVip(false)
        UserInfoSp.instance.sharedPreferences = null
    }

    @Test
    fun theUserIsVipOnlyWhileThePaySdkReportsIt() = runBlocking {
        assertFalse(AppUserManager.isUserVip())
        // A query while PaySdk reports no VIP still leaves the user non-VIP.
        UserManager.queryUser()
        assertFalse(AppUserManager.isUserVip())

        PaySdk.setTestVip(true)
        // The new status is asserted only after queryUser has read it from PaySdk.
        UserManager.queryUser()
        assertTrue(AppUserManager.isUserVip())
        assertTrue(AppUserManager.isVip())

        // Switching back to false followed by a query must remove VIP again, so the status is not
        // kept once granted.
        PaySdk.setTestVip(false)
        UserManager.queryUser()
        assertFalse(AppUserManager.isUserVip())
    }

    @Test
    fun loggingOutDropsTheStoredVipRecord() = runBlocking {
        PaySdk.setTestVip(true)
        UserManager.queryUser()
        // logout(false) reports true, and the VIP record stored by the query above is gone
        // afterwards.
        assertTrue(AppUserManager.logout(false))
        assertFalse(AppUserManager.isUserVip())
    }

    @Test
    fun aClosedGateOpensThePurchasePage() {
        VipLauncherManager.launch(app)
        val fromApp = shadowOf(app).nextStartedActivity
        assertEquals(SubMultiProductsActivity::class.java.name, fromApp.component?.className)
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity context,
        // so launching from the Application must set it.
        assertTrue(fromApp.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        VipLauncherManager.launchVip(screen)
        val fromScreen = shadowOf(screen).nextStartedActivity
        assertEquals(SubMultiProductsActivity::class.java.name, fromScreen.component?.className)
        // When started from an activity, the flag must be absent, so the purchase page opens in
        // the current task.
        assertEquals(0, fromScreen.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
