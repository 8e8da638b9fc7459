package com.tools.pay.net

import androidx.test.core.app.ApplicationProvider
import com.raltevo.simple.MyApplication
import com.raltevo.simple.sp.CAConfig
import com.tools.pay.utils.PayTool
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** The pay SDK's area check, which its start-up runs, goes through its own client to the strategy host. */
@RunWith(RobolectricTestRunner::class)
class PayToolTest {

    @After
    fun tearDown() {
        CAConfig.sharedPreferences = null
        StandInServer.start()
    }

    @Test
    fun theSdkStartUpAsksWhetherThisAreaIsBlackListed() {
        val server = MockWebServer()
        // this strategy server puts every area on the black list; the app's other hosts get nothing
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path == "/api/v1/client/strategy/ip/belong/black/area") {
                    MockResponse().setBody("""{"message":{"code":200},"result":{"black":1}}""")
                } else {
                    MockResponse().setResponseCode(404)
                }
        }
        server.start()
        System.setProperty(StandInServer.PROPERTY, server.url("/").toString())
        try {
            // the consent given, as after Agree: the app starts its SDKs
            CAConfig.instance.putBoolean("k_iail", true)
            ApplicationProvider.getApplicationContext<MyApplication>().initSdks()
            repeat(200) { if (PayTool.isIpBlack != true) Thread.sleep(25) }
            assertEquals(true, PayTool.isIpBlack)
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun failedCheckLeavesTheAnswerUnknown() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setResponseCode(503))
        server.start()
        System.setProperty(StandInServer.PROPERTY, server.url("/").toString())
        try {
            assertNull(runBlocking { PayTool.queryIpBlack() })
            assertEquals("/api/v1/client/strategy/ip/belong/black/area", server.takeRequest().requestUrl!!.encodedPath)
        } finally {
            server.shutdown()
        }
    }
}
