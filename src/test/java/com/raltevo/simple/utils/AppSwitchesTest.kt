/*
 * Tests the app-wide switches against real screens: a preference written through
 * TextTranslatorLanguageSp changes both ApplicationUtils.isOfflineMode and what a newly built
 * full-screen activity shows. Each test starts and ends with the preference cache cleared, so a
 * flag stored in one test is not seen by the next.
 */
package com.raltevo.simple.utils

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.raltevo.simple.module.landscapescreenshow.LandscapeScreenShowActivity
import com.raltevo.simple.module.newmultiple.SubMultiProductsFragment
import com.raltevo.simple.module.newmultiple.SubMultiProductsPlan2Fragment
import com.raltevo.simple.module.newmultiple.dialog.VipExitDetainmentDialog
import com.raltevo.simple.sp.TextTranslatorLanguageSp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The app-wide switches of ApplicationUtils that screens read, and the web address rule of the
 * text box.
 */
@RunWith(RobolectricTestRunner::class)
class AppSwitchesTest {

    /**
     * Runs before and after each test, dropping the cached preferences so the offline flag never
     * carries over between tests.
     */
    @Before
    @After
    fun freshPreferences() {
        TextTranslatorLanguageSp.sharedPreferences = null
    }

    /**
     * Builds a new activity on each call, so a call made after the flag is stored sees the new
     * value.
     */
    private fun fullScreenPlayVisibility(): Int {
        val intent = Intent(ApplicationProvider.getApplicationContext(), LandscapeScreenShowActivity::class.java)
            .putExtra("TranslatorContent", "hello").putExtra("LanguageCode", "en")
        val activity = Robolectric.buildActivity(LandscapeScreenShowActivity::class.java, intent).setup().get()
        return activity.binding!!.bottomAnimation.visibility
    }

    @Test
    fun theHomeOfflineSwitchHidesReadAloudOnTheFullScreenView() {
        assertFalse(ApplicationUtils.isOfflineMode())
        assertEquals(View.VISIBLE, fullScreenPlayVisibility())

        // what the home screen stores when the user turns offline translation on
        TextTranslatorLanguageSp.getInstance().putBoolean("use_offline_mode", true)
        assertTrue(ApplicationUtils.isOfflineMode())
        assertEquals(View.GONE, fullScreenPlayVisibility())
    }

    @Test
    fun leavingThePurchasePageOffersTheRetainDialog() {
        // Each fragment is created without an activity, and only the dialog's type is checked.
        assertTrue(SubMultiProductsFragment().createExitRetainDialog() is VipExitDetainmentDialog)
        assertTrue(SubMultiProductsPlan2Fragment().createExitRetainDialog() is VipExitDetainmentDialog)
    }

    @Test
    fun aWebAddressIsFoundWithOrWithoutItsScheme() {
        listOf("see https://example.org/page", "HTTP://a.b.c?x=1", "go to www.example.com now", "ftp://files.example.net")
            .forEach { assertTrue(it, StringUtils.URL_PATTERN.matcher(it).find()) }
        listOf("hello world", "example.com", "https://", "www.")
            .forEach { assertFalse(it, StringUtils.URL_PATTERN.matcher(it).find()) }
    }
}
