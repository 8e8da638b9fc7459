package app.language

import androidx.test.core.app.ApplicationProvider
import com.raltevo.simple.MyApplication
import com.raltevo.simple.bean.TextTranslatorBean
import com.raltevo.simple.bean.TextTranslatorRequestParams
import com.raltevo.simple.networkAdapter.TranslatorNetAdapter
import com.raltevo.simple.sp.CAConfig
import com.raltevo.simple.testing.FreshUser
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * The request helper's common fields. The helper keeps what it read at the process's first
 * request, so this test runs in a sandbox of its own (instrumentedPackages only keys it apart),
 * where no request has been made and the app's set-up (initSdks) hasn't run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["app.language"])
class RequestHelperTest {

    /** A translation through the app's request helper; the server's other requests (reports) are passed over. */
    private fun translateThrough(server: MockWebServer): RecordedRequest {
        var translated: Any? = null
        runBlocking {
            withTimeout(20_000) {
                TranslatorNetAdapter().translate(TextTranslatorRequestParams("en", "fr", "hello"), { translated = it }, {}, {})
            }
        }
        assertEquals("x", (translated as TextTranslatorBean).targetContent)
        return generateSequence { server.takeRequest() }.first { it.requestUrl!!.encodedPath == "/google/translate/v2" }
    }

    @Test
    fun aRequestBeforeTheSetUpIsSignedWithTheAppsOwnFieldsAndLaterCarriesItsLanguage() {
        FreshUser.reset()
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        val server = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                    """{"result":{"translations":[{"translatedText":"x"}]},"message":{"code":200,"messageInfo":"","serverTime":0}}"""
                )
            }
            start()
        }
        System.setProperty(StandInServer.PROPERTY, server.url("/").toString())
        try {
            val early = translateThrough(server)
            assertEquals(app.packageName, early.getHeader("pkg"))
            assertEquals(SignHelper.token, early.getHeader("tk"))
            // without the app's answer the helper names its default language
            assertEquals("English", early.getHeader("language"))

            CAConfig.instance.putBoolean("k_uapy", true)
            CAConfig.instance.putBoolean("k_iail", true)
            app.initSdks()
            assertEquals("en", translateThrough(server).getHeader("language"))
        } finally {
            server.shutdown()
            StandInServer.start()
            FreshUser.reset()
        }
    }
}
