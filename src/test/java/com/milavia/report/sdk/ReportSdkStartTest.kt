package com.milavia.report.sdk

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import com.raltevo.simple.MyApplication
import com.raltevo.simple.sp.CAConfig
import com.raltevo.simple.testing.FreshUser
import com.verify.antifraud.AntiFraud
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * The report SDK as the app starts it (MyApplication.initSdks -> SubInitManager.init): the events
 * stored at the start are uploaded once the OAID is known, and again when the app leaves the
 * foreground; the report host's answer gives the promotion plans, the paid user's anti-fraud
 * start and the app status screen.
 */
@RunWith(RobolectricTestRunner::class)
class ReportSdkStartTest {

    private val app get() = ApplicationProvider.getApplicationContext<MyApplication>()

    @Before
    fun setUp() {
        FreshUser.reset()
        EventDatabase.getInstance(app).database!!.delete("report_event", null, null)
        AppStatusFlag.isShowing = false
    }

    @After
    fun tearDown() {
        StandInServer.start()
        FreshUser.reset()
    }

    /** The SDK start as after the user's consent. */
    private fun startSdks() {
        CAConfig.instance.putBoolean("k_uapy", true)
        CAConfig.instance.putBoolean("k_iail", true)
        app.initSdks()
    }

    /** Waits until the OAID fetch and the uploads it started have run, then for the main thread's part. */
    private fun settle() {
        drain(com.milavia.openid.sdk.v.a)
        // an upload task queues its request behind itself
        repeat(2) { drain(HttpRequest.EXECUTOR) }
        ShadowLooper.idleMainLooper()
    }

    private fun drain(executor: Executor) {
        val done = CountDownLatch(1)
        executor.execute { done.countDown() }
        assertTrue(done.await(20, TimeUnit.SECONDS))
    }

    private fun storedKeys(): List<String> = s.b(app).c("report_event", "100").map { it.b }

    @Test
    fun storedEventsReachTheStandInWhenTheHostCanBeReached() {
        // the report host can't be reached at the start: the start's events wait in the store
        System.setProperty(StandInServer.PROPERTY, "http://127.0.0.1:9/")
        startSdks()
        settle()
        assertTrue(storedKeys().containsAll(listOf("xh_alive", "xh_device")))

        // the host is up when the user leaves the app: the stand-in takes them
        StandInServer.start()
        Robolectric.buildActivity(Activity::class.java).setup().pause().stop()
        settle()
        assertEquals(emptyList<String>(), storedKeys())
    }

    @Test
    fun thePlanOfAPaidUserStartsAntiFraudAndAnUnhandledStatusIsShown() {
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = MockResponse().setBody(
                if (request.requestUrl!!.encodedPath != "/adtrack") """{"ret":200}"""
                else """{"ret":200,"data":{"promotion_plans":[{"plan_id":7,"type":1}],"paid_user":true,
                    |"app_status":{"content":"closed for maintenance"}}}""".trimMargin()
            )
        }
        server.start()
        System.setProperty(StandInServer.PROPERTY, server.url("/").toString())
        // anti-fraud not started by an earlier test's start
        val token = AntiFraud::class.java.getDeclaredField("token").apply { isAccessible = true }
        token.set(AntiFraud.instance, null)
        try {
            startSdks()
            settle()
            assertEquals(7, PromotionPlanManager.getCurrentPlan()!!.planId)
            // MyApplication starts anti-fraud for a plan of type 1 once the user is known to have paid
            assertNotNull(token.get(AntiFraud.instance))
            val shown = shadowOf(app).nextStartedActivity
            assertEquals(AppStatusActivity::class.java.name, shown.component!!.className)
            assertEquals("closed for maintenance", shown.getStringExtra("content"))
        } finally {
            server.shutdown()
        }
    }
}
