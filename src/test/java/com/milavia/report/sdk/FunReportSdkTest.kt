/*
 * Drives FunReportSdk and AppState while StandInServer.PROPERTY points at a MockWebServer, then
 * reads back what arrives. Each test starts with empty behavior_event and report_event tables and
 * a started server. tearDown clears AppState.config and calls StandInServer.start, so no test
 * leaves config or stored events behind for the next. A test sets a FunReportConfig only when it
 * expects an upload, and events parses each request body as a JSON array of event objects.
 */
package com.milavia.report.sdk

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import java.util.concurrent.TimeUnit

/**
 * The app's events reach the report hosts once the SDK has its config: behaviour events the
 * behaviour host's root, reported events the report host's /adtrack; an upload that fails keeps
 * its events for the next one.
 */
@RunWith(RobolectricTestRunner::class)
class FunReportSdkTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own server, started once
     * in setUp.
     */
    private val server = MockWebServer()

    @Before
    fun setUp() {
        // what FunReportLifecycleProvider and SubInitManager do at the app's start
        AppState.application = ApplicationProvider.getApplicationContext<Application>()
        // no events left waiting by an earlier start
        EventDatabase.getInstance(AppState.application).database!!.apply {
            // A null where clause deletes every row, so events stored by another test cannot join
            // this test's upload.
            delete("behavior_event", null, null)
            delete("report_event", null, null)
        }
        server.start()
        System.setProperty(StandInServer.PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        server.shutdown()
        AppState.config = null
        StandInServer.start()
    }

    /**
     * Accepts only a JSON array; a body that is a single object throws JSONException and fails the
     * test.
     */
    private fun events(request: RecordedRequest): List<JSONObject> =
        JSONArray(request.body.readUtf8()).let { array -> (0 until array.length()).map { array.getJSONObject(it) } }

    @Test
    fun behaviourEventGoesToTheBehaviourHost() {
        server.enqueue(MockResponse().setBody("""{"ret":200}"""))
        // The response is queued before the config is set, so a reply is ready before any upload
        // can start.
        AppState.config = FunReportConfig().apply { appId = "app-token" }

        FunReportSdk.a("start")

        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/", request.requestUrl!!.encodedPath)
        // The batch may hold other events; the test needs only the one whose eventId is start.
        val event = events(request).first { it.getString("eventId") == "start" }
        assertEquals("app-token", event.getString("tk"))
    }

    @Test
    fun reportedEventGoesToTheReportHostWithItsParameters() {
        server.enqueue(MockResponse().setBody("""{"ret":200}"""))
        AppState.config = FunReportConfig().apply { appId = "app-token" }

        AppState.reportEvent("xh_device", mapOf("model" to "m1"), true)

        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/adtrack", request.requestUrl!!.encodedPath)
        assertEquals("app-token", request.requestUrl!!.queryParameter("tk"))
        val event = events(request).first { it.getString("key") == "xh_device" }
        assertEquals("m1", event.getJSONObject("ext").getString("model"))
    }

    @Test
    fun failedUploadKeepsItsEventsForTheNextOne() {
        // The 500 answers the first upload. The queued 200 answers the next upload, which has to
        // carry both keys.
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setBody("""{"ret":200}"""))
        AppState.config = FunReportConfig().apply { appId = "app-token" }

        AppState.reportEvent("first", null, true)
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS))
        // Pauses before the second event so the failed upload can finish first.
        Thread.sleep(200)
        AppState.reportEvent("second", null, true)

        val keys = events(server.takeRequest(5, TimeUnit.SECONDS)!!).map { it.getString("key") }
        // Uses containsAll, not equality, because the batch may hold more events in any order.
        assertEquals(true, keys.containsAll(listOf("first", "second")))
    }

    @Test
    fun nothingIsSentBeforeTheSdkIsSetUp() {
        FunReportSdk.a("start")
        AppState.reportEvent("xh_alive", null, true)

        // No response is queued. A null after 300 ms means no request reached the server in that
        // time.
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS))
    }
}
