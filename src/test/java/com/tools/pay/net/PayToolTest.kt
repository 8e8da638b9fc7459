package com.tools.pay.net

import com.tools.pay.utils.PayTool
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** The pay SDK's area check goes through its own client to the strategy host. */
@RunWith(RobolectricTestRunner::class)
class PayToolTest {

    @After
    fun tearDown() {
        StandInServer.start()
    }

    @Test
    fun areaOfThisDeviceIsNotBlackListed() {
        StandInServer.start()
        assertEquals(false, runBlocking { PayTool.queryIpBlack() })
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
