package com.raltevo.simple.networkAdapter

import app.language.SignHelper
import com.raltevo.simple.bean.Language
import com.raltevo.simple.bean.TextTranslatorBean
import com.raltevo.simple.bean.TextTranslatorListBean
import com.raltevo.simple.bean.TextTranslatorListRequestParams
import com.raltevo.simple.bean.TextTranslatorRequestParams
import com.raltevo.simple.manager.LanguageManager
import com.raltevo.simple.module.dictionary.DictionarySearchException
import com.raltevo.simple.utils.Md5Utils
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import java.security.MessageDigest

/**
 * The app's network adapters against the stand-in server, and their error paths against a
 * server of the test's own (HTTP error, the 403 of a non-VIP user, a body that doesn't parse, no
 * network).
 */
@RunWith(RobolectricTestRunner::class)
class NetworkAdaptersTest {

    private class Outcome {
        var success: Any? = null
        var error: String? = null
        var unauthorized = false
    }

    companion object {
        /** Up before the app starts, as in README's start. */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StandInServer.start()
        }
    }

    @After
    fun tearDown() {
        StandInServer.start()
    }

    /** Points the app at a server of the test's own that answers [responses] in turn. */
    private fun ownServer(vararg responses: MockResponse): MockWebServer {
        val server = MockWebServer()
        responses.forEach(server::enqueue)
        server.start()
        System.setProperty(StandInServer.PROPERTY, server.url("/").toString())
        return server
    }

    private fun translate(text: String, target: String = "fr"): Outcome {
        val outcome = Outcome()
        runBlocking {
            TranslatorNetAdapter().translate(
                TextTranslatorRequestParams("en", target, text),
                { outcome.success = it },
                { outcome.error = "error" },
                { outcome.unauthorized = true },
            )
        }
        return outcome
    }

    private fun translateList(texts: List<String>): Outcome {
        val outcome = Outcome()
        runBlocking {
            TranslatorNetAdapter().translateList(
                TextTranslatorListRequestParams("en", "de", texts),
                { outcome.success = it },
                { outcome.error = it },
                { outcome.unauthorized = true },
            )
        }
        return outcome
    }

    @Test
    fun translateReturnsTheServersTranslationOfTheText() {
        val outcome = translate("hello")
        assertEquals("[fr] hello", (outcome.success as TextTranslatorBean).targetContent)
        assertEquals("hello", (outcome.success as TextTranslatorBean).sourceContent)
    }

    @Test
    fun translateOfABlankTextIsAnError() {
        val outcome = translate(" ")
        assertNull(outcome.success)
        assertEquals("error", outcome.error)
    }

    @Test
    fun translateListKeepsTheOrderOfTheTexts() {
        val outcome = translateList(listOf("one", "two"))
        assertEquals(listOf("[de] one", "[de] two"), (outcome.success as TextTranslatorListBean).targetContentList)
    }

    @Test
    fun http403OfANonVipUserIsUnauthorized() {
        val server = ownServer(MockResponse().setResponseCode(403), MockResponse().setResponseCode(403))
        try {
            assertTrue(translate("hello").unauthorized)
            assertTrue(translateList(listOf("hello")).unauthorized)
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun httpErrorIsAnError() {
        val server = ownServer(MockResponse().setResponseCode(500), MockResponse().setResponseCode(500))
        try {
            val single = translate("hello")
            assertEquals("error", single.error)
            assertTrue(!single.unauthorized)
            assertNotNull(translateList(listOf("hello")).error)
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun aBodyThatDoesNotParseIsAnError() {
        val server = ownServer(MockResponse().setBody("<html>not json</html>"), MockResponse().setBody("{\"result\":"))
        try {
            assertEquals("error", translate("hello").error)
            assertNotNull(translateList(listOf("hello")).error)
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun aFailureReportedInTheAnswerPassesItsMessageOn() {
        val body = """{"result":{"translations":[]},"message":{"code":500,"messageInfo":"quota used up","serverTime":0}}"""
        val server = ownServer(MockResponse().setBody(body))
        try {
            assertEquals("quota used up", translateList(listOf("hello")).error)
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun noNetworkIsAnError() {
        val closed = MockWebServer()
        closed.start()
        val url = closed.url("/").toString()
        closed.shutdown()
        System.setProperty(StandInServer.PROPERTY, url)
        assertEquals("error", translate("hello").error)
        assertNotNull(translateList(listOf("hello")).error)
    }

    @Test
    fun requestsAreSignedWithTheCommonHeaders() {
        val ok = """{"result":{"translations":[{"translatedText":"x"}]},"message":{"code":200,"messageInfo":"","serverTime":0}}"""
        val server = ownServer(MockResponse().setBody(ok))
        try {
            translate("hello")
            val request = server.takeRequest()
            val tk = request.getHeader("tk")!!
            val pkg = request.getHeader("pkg")!!
            val vn = request.getHeader("vn")!!
            val ts = request.getHeader("ts")!!
            val nonce = request.getHeader("n")!!
            // the nethelper's token and package, as SignHelper took them at the first request
            assertEquals(SignHelper.token, tk)
            assertEquals(SignHelper.packageName, pkg)
            val data = Md5Utils.md5(request.body.readUtf8()).lowercase()
            val expected = MessageDigest.getInstance("SHA1")
                .digest((tk + pkg + nonce + ts + vn + data + SignHelper.secretKey).toByteArray())
                .joinToString("") { "%02x".format(it) }
            assertEquals(expected, request.getHeader("signature"))
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun languagesComeNamedInTheAskedLanguageAndAreKept() {
        var result: List<Language>? = null
        runBlocking {
            LanguageNetAdapter().requestLanguages("fr", object : LanguageNetAdapter.ResultCallback {
                override fun onSuccess(result2: List<Language>) {
                    result = result2
                }

                override fun onError() {
                    fail("no language list")
                }
            })
        }
        assertEquals("anglais", result!!.first { it.language == "en" }.name)
        assertEquals(result!!.size, LanguageManager.instance.languages.size)
    }

    @Test
    fun languageRequestWithoutNetworkIsAnError() {
        val server = ownServer(MockResponse().setResponseCode(502))
        var failed = false
        try {
            runBlocking {
                LanguageNetAdapter().requestLanguages("en", object : LanguageNetAdapter.ResultCallback {
                    override fun onSuccess(result: List<Language>) {}

                    override fun onError() {
                        failed = true
                    }
                })
            }
        } finally {
            server.shutdown()
        }
        assertTrue(failed)
    }

    @Test
    fun dictionariesFindTheWord() = runBlocking {
        val english = DictionaryNetAdapter().searchEnglish("hello")
        assertEquals("hello", english!!.headWord)
        assertEquals("[zh] hello", english.trans!!.first().tranCn)
        assertEquals("[en] 你好", DictionaryNetAdapter().searchChinese("你好").first().english)
        assertTrue(DictionaryNetAdapter().searchChinese("hello").isEmpty())
    }

    @Test
    fun dictionaryServerErrorThrows() {
        val server = ownServer(MockResponse().setResponseCode(500).setBody("down"))
        try {
            runBlocking { DictionaryNetAdapter().searchEnglish("hello") }
            fail("no exception")
        } catch (e: DictionarySearchException) {
            assertEquals("down", e.message)
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun documentIsUploadedTranslatedAndDownloaded() = runBlocking {
        val api = DocTransNetAdapter.docTransApi
        val file = "first line\nsecond line".toRequestBody("text/plain".toMediaType())
        val uploaded = api.uploadDocument(MultipartBody.Part.createFormData("file", "notes.txt", file))
        assertTrue(uploaded.isSuccessful)
        assertEquals("notes.txt", uploaded.result.filename)

        val started = api.translateDocument(
            mapOf("digest" to uploaded.result.digest!!, "filename" to "notes.txt", "langFrom" to "en", "langTo" to "ja")
        )
        val query = api.queryTranslation(started.result.flowNumber!!)
        assertTrue(query.result.status >= 0)

        val translated = DocResultAdapter.mApi.downloadUrl(query.result.translatedFile!!).string()
        assertEquals("[ja] first line\n[ja] second line", translated)
    }

    @Test
    fun unknownDocumentQueryFails() = runBlocking {
        assertTrue(DocTransNetAdapter.docTransApi.queryTranslation("nothing").result.status < 0)
    }
}
