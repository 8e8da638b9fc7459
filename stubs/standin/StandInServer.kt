// Stand-in for the app's servers (api.translator.example, exam.example, api.example, the phone-login
// and report hosts): one local server on 127.0.0.1, served by OkHttp's MockWebServer, answering the
// endpoints the app calls in the shapes its beans parse. Every answer is computed from the request.
// Translation hands the text to Debian's Apertium (Apertium.kt) where Debian has the pair of the
// request's languages (a request without a source language has it detected there), and is a plain,
// reversible marking of the text with the target language ("[fr] hello") for the pairs it lacks.
package standin

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts
import org.apache.pdfbox.text.PDFTextStripper
import org.apache.poi.xwpf.usermodel.XWPFDocument
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.InetAddress
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO

object StandInServer {

    /** The system property the app reads; when set, it stands in for every host the app names. */
    const val PROPERTY = "app.server.url"

    private var server: MockWebServer? = null

    /**
     * Starts the server (once) on 127.0.0.1, points the app at it (sets [PROPERTY]) and returns
     * its base URL, e.g. "http://127.0.0.1:41234/".
     */
    @JvmStatic
    @Synchronized
    fun start(): String {
        val running = server ?: MockWebServer().also {
            it.dispatcher = StandInDispatcher()
            it.start(InetAddress.getByName("127.0.0.1"), 0)
            server = it
        }
        val url = "http://127.0.0.1:${running.port}/"
        System.setProperty(PROPERTY, url)
        return url
    }

    /** Stops the server; the app's hosts keep pointing at its (now closed) address. */
    @JvmStatic
    @Synchronized
    fun stop() {
        server?.shutdown()
        server = null
    }

    /** Runs the server alone until the process is stopped. */
    @JvmStatic
    fun main(args: Array<String>) {
        println("stand-in server: " + start())
        Thread.currentThread().join()
    }

    /** The marking that stands in for translation, and its reverse. */
    @JvmStatic
    fun mark(target: String, text: String): String = "[$target] $text"

    @JvmStatic
    fun unmark(text: String): String = text.replaceFirst(Regex("^\\[[^\\]]*] "), "")
}

private class StandInDispatcher : Dispatcher() {

    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val uploads = ConcurrentHashMap<String, Upload>()
    private val jobs = ConcurrentHashMap<String, Job>()
    private val flowCounter = AtomicInteger()
    private val smsSent = ConcurrentHashMap<String, Long>()
    private val smsCodes = ConcurrentHashMap<String, String>()
    private val random = SecureRandom()

    private class Upload(val filename: String, val bytes: ByteArray)
    private class Job(val upload: Upload, val langTo: String, val result: TranslatedDocument?)

    /** A document's text, line by line or paragraph by paragraph, its translation and the translated file. */
    private class TranslatedDocument(val original: List<String>, val translated: List<String>, val file: ByteArray)

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return status(400)
        val multipart = request.getHeader("Content-Type")?.startsWith("multipart") == true
        val body = if (multipart) "" else request.body.readUtf8()
        return try {
            // pages in the WebView (another origin) may read the answers
            route(request, url, body).setHeader("Access-Control-Allow-Origin", "*")
        } catch (e: RuntimeException) {
            // a body the endpoint can't read
            status(400)
        }
    }

    private fun route(request: RecordedRequest, url: HttpUrl, body: String): MockResponse {
        val path = url.encodedPath
        return when {
            path == "/google/translate/v2" -> {
                val req = json(body)
                val target = req["target"].asString
                wrapper(translations(listOf(req["q"].asString), req.string("source"), target))
            }
            path == "/google/translate/keys" -> {
                val req = json(body)
                wrapper(translations(req["q"].asJsonArray.map { it.asString }, req.string("source"), req["target"].asString))
            }
            path == "/google/translate/languages" -> wrapper(languages(url.queryParameter("target") ?: "en"))
            path == "/api/translate/word/dict" -> vipWrapper(chineseDictionary(form(body)["word"].orEmpty()))
            path == "/api/translate/word/query" -> vipWrapper(englishDictionary(form(body)["word"].orEmpty()))
            path.endsWith("/file_trans/upload") -> upload(request)
            path.endsWith("/file_trans/translate") -> translateDocument(form(body))
            path.endsWith("/file_trans/query") -> queryDocument(url, url.queryParameter("flowNumber").orEmpty())
            path.contains("/file_trans/file/") -> download(path.substringAfter("/file_trans/file/").substringBefore('/'))
            path.contains("/file_trans/preview/") -> preview(path.substringAfter("/file_trans/preview/"))
            path.endsWith("/doc/doc_detection") -> vipWrapper(detectDocument(json(body)["imageBase64"].asString))
            path == "/api/v1/user/send/login/sms" -> sendLoginSms(json(body))
            path == "/api/v1/user/login" -> login(json(body))
            path == "/api/v1/client/strategy/ip/belong/black/area" -> ipStrategy(request)
            path == "/jevent" -> jevent(json(body))
            path == "/fe/translator/prod/do_fan_yi.js" -> MockResponse().setHeader("Content-Type", "application/javascript; charset=utf-8")
                .setBody(WebPages.script(url.newBuilder().encodedPath("/").query(null).build().toString()))
            // the WebView asks for the pages of other hosts, naming the host (the app's own requests name this port)
            request.method == "GET" && !request.getHeader("Host").orEmpty().endsWith(":${url.port}") -> MockResponse()
                .setHeader("Content-Type", "text/html; charset=utf-8").setBody(WebPages.page(request.getHeader("Host") + request.path))
            path == "/" || path == "/adtrack" -> reportBatch(body)
            path == "/stream_asropenapi" -> MockResponse().withWebSocketUpgrade(AsrStream(url) { text, from, to -> translate(listOf(text), from, to)[0] })
            else -> status(404)
        }
    }

    // ---- text ----

    private fun translations(texts: List<String>, source: String, target: String): JsonObject = obj(
        "translations" to JsonArray().apply {
            translate(texts, source, target).forEach { add(obj("translatedText" to prim(it))) }
        }
    )

    /** [texts] through Apertium where Debian has the pair, else marked; a blank text stays blank. */
    private fun translate(texts: List<String>, source: String, target: String): List<String> =
        (Apertium.translate(source, target, texts) ?: texts.map { StandInServer.mark(target, it) })
            .mapIndexed { i, text -> if (texts[i].isBlank()) "" else text }

    private val languageCodes = listOf(
        "ar", "bg", "bn", "cs", "da", "de", "el", "en", "es", "fa", "fi", "fr", "he", "hi", "hu", "id",
        "it", "ja", "ko", "ms", "nl", "no", "pl", "pt", "ro", "ru", "sv", "th", "tr", "uk", "ur", "vi", "zh"
    )

    /** The languages, each named in the target language of the request. */
    private fun languages(target: String): JsonObject {
        val inLocale = Locale.forLanguageTag(target)
        return obj("languages" to JsonArray().apply {
            languageCodes.forEach { code ->
                add(obj("language" to prim(code), "name" to prim(Locale.forLanguageTag(code).getDisplayLanguage(inLocale))))
            }
        })
    }

    /** The dictionary's answers: see Dictionary (a Chinese word list, and WordNet for English words). */
    private fun chineseDictionary(word: String): JsonArray = Dictionary.chinese(word)

    private fun englishDictionary(word: String): JsonObject = Dictionary.english(word)

    // ---- documents ----

    private fun upload(request: RecordedRequest): MockResponse {
        val boundary = request.getHeader("Content-Type")?.substringAfter("boundary=", "")?.trim('"').orEmpty()
        if (boundary.isEmpty()) return status(400)
        var upload: Upload? = null
        MultipartReader(request.body, boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                val filename = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                if (filename != null) upload = Upload(filename, part.body.readByteArray())
            }
        }
        val file = upload ?: return status(400)
        val digest = md5(file.bytes)
        uploads[digest] = file
        return vipWrapper(obj("digest" to prim(digest), "filename" to prim(file.filename), "pageCount" to prim(pageCount(file))))
    }

    private fun pageCount(upload: Upload): Int =
        if (upload.filename.endsWith(".pdf", ignoreCase = true)) {
            try {
                Loader.loadPDF(upload.bytes).use { it.numberOfPages }
            } catch (e: IOException) {
                1
            }
        } else 1

    /** The document is translated at once; one that can't be read gives a job that failed. */
    private fun translateDocument(params: Map<String, String>): MockResponse {
        val upload = uploads[params["digest"].orEmpty()] ?: return vipWrapper(obj("errorCode" to prim(1)))
        val flowNumber = "F" + flowCounter.incrementAndGet()
        val result = try {
            translateFile(upload, params["langFrom"].orEmpty(), params["langTo"].orEmpty())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        jobs[flowNumber] = Job(upload, params["langTo"].orEmpty(), result)
        return vipWrapper(obj("errorCode" to prim(0), "flowNumber" to prim(flowNumber)))
    }

    private fun translateFile(upload: Upload, from: String, to: String): TranslatedDocument? {
        val name = upload.filename.lowercase()
        return when {
            name.endsWith(".docx") -> translateDocx(upload.bytes, from, to)
            name.endsWith(".pdf") -> translatePdf(upload.bytes, from, to)
            name.endsWith(".txt") -> String(upload.bytes, Charsets.UTF_8).lines().let { lines ->
                val translated = translate(lines, from, to)
                TranslatedDocument(lines, translated, translated.joinToString("\n").toByteArray(Charsets.UTF_8))
            }
            else -> null
        }
    }

    /** Each paragraph of the body and its tables gets its translation, in the style of its first run. */
    private fun translateDocx(bytes: ByteArray, from: String, to: String): TranslatedDocument =
        XWPFDocument(ByteArrayInputStream(bytes)).use { doc ->
            val paragraphs = doc.paragraphs + doc.tables.flatMap { table -> table.rows.flatMap { it.tableCells } }.flatMap { it.paragraphs }
            val texts = paragraphs.map { it.text }
            val translated = translate(texts, from, to)
            paragraphs.zip(translated).forEach { (paragraph, text) ->
                if (paragraph.runs.isEmpty()) return@forEach
                while (paragraph.runs.size > 1) paragraph.removeRun(1)
                val run = paragraph.runs[0]
                while (run.ctr.sizeOfTArray() > 0) run.ctr.removeT(0)
                run.setText(text)
            }
            val out = ByteArrayOutputStream()
            doc.write(out)
            TranslatedDocument(texts, translated, out.toByteArray())
        }

    /** The text of each page, line by line, translated and set anew on pages of the same size. */
    private fun translatePdf(bytes: ByteArray, from: String, to: String): TranslatedDocument =
        Loader.loadPDF(bytes).use { source ->
            val stripper = PDFTextStripper()
            val pages = (1..source.numberOfPages).map { page ->
                stripper.startPage = page
                stripper.endPage = page
                stripper.getText(source).lines().map { it.trimEnd() }.dropLastWhile { it.isEmpty() }
            }
            val texts = pages.flatten()
            val translated = translate(texts, from, to)
            val next = translated.iterator()
            val out = ByteArrayOutputStream()
            PDDocument().use { target ->
                val font = PDType1Font(Standard14Fonts.FontName.HELVETICA)
                pages.forEachIndexed { index, lines ->
                    val size = source.getPage(index).mediaBox
                    val page = PDPage(PDRectangle(size.width, size.height))
                    target.addPage(page)
                    // the lines keep to their page: a long page gets a smaller type
                    val leading = minOf(14f, (size.height - 100f) / lines.size.coerceAtLeast(1))
                    PDPageContentStream(target, page).use { content ->
                        content.beginText()
                        content.setFont(font, leading * 0.8f)
                        content.setLeading(leading)
                        content.newLineAtOffset(50f, size.height - 50f)
                        repeat(lines.size) {
                            // what the font can't write shows as "?"
                            content.showText(next.next().map { c ->
                                if (runCatching { font.encode(c.toString()) }.isSuccess) c else '?'
                            }.joinToString(""))
                            content.newLine()
                        }
                        content.endText()
                    }
                }
                target.save(out)
            }
            TranslatedDocument(texts, translated, out.toByteArray())
        }

    private fun queryDocument(url: HttpUrl, flowNumber: String): MockResponse {
        val job = jobs[flowNumber]?.takeIf { it.result != null } ?: return vipWrapper(obj("errorCode" to prim(1), "status" to prim(-1)))
        val base = url.newBuilder().encodedPath("/").query(null).build().toString()
        return vipWrapper(obj(
            "errorCode" to prim(0),
            "status" to prim(2),
            "filename" to prim(translatedName(job)),
            "originalPreUrl" to prim("${base}file_trans/preview/$flowNumber/original"),
            "translatedPreUrl" to prim("${base}file_trans/preview/$flowNumber/translated"),
            "translatedFile" to prim("${base}file_trans/file/$flowNumber/${translatedName(job)}"),
        ))
    }

    private fun translatedName(job: Job): String {
        val name = job.upload.filename
        val dot = name.lastIndexOf('.')
        return if (dot < 0) "${name}_${job.langTo}" else name.substring(0, dot) + "_" + job.langTo + name.substring(dot)
    }

    private fun download(flowNumber: String): MockResponse {
        val result = jobs[flowNumber]?.result ?: return status(404)
        return MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(Buffer().write(result.file))
    }

    /** The page the result screen shows: the document's text, or its translation, one paragraph a line. */
    private fun preview(rest: String): MockResponse {
        val result = jobs[rest.substringBefore('/')]?.result ?: return status(404)
        val lines = if (rest.endsWith("/translated")) result.translated else result.original
        val html = lines.joinToString("\n", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>\n", "\n</body></html>") {
            "<p>" + it.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</p>"
        }
        return MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html)
    }

    /** The document is taken to fill the whole picture: its corners are the picture's. */
    private fun detectDocument(imageBase64: String): JsonObject {
        val image = try {
            ImageIO.read(ByteArrayInputStream(Base64.getMimeDecoder().decode(imageBase64)))
        } catch (e: Exception) {
            null
        } ?: return obj("dealStatus" to prim(0))
        val w = image.width
        val h = image.height
        val points = JsonArray().apply {
            listOf(0 to 0, w to 0, w to h, 0 to h).forEach { (x, y) -> add(JsonArray().apply { add(x); add(y) }) }
        }
        return obj("dealStatus" to prim(1), "points" to points)
    }

    // ---- phone login ----

    /**
     * The app sends the number encrypted (phone.login.PhoneEncryptor: AES/ECB/PKCS5, Base64); a
     * number is valid when it has 11 digits and starts with 1; one code per number a minute. The
     * code is random and goes to the SMS sink, as a gateway would send it to the phone.
     */
    private fun sendLoginSms(req: JsonObject): MockResponse {
        val phone = decryptPhone(req.string("phoneNumber"))
        if (phone == null || !phone.matches(Regex("1\\d{10}"))) return loginMessage(400, "invalid phone number")
        val now = System.currentTimeMillis()
        val last = smsSent[phone]
        if (last != null && now - last < 60_000) return loginMessage(401, "H4002")
        smsSent[phone] = now
        val code = (100_000 + random.nextInt(900_000)).toString()
        smsCodes[phone] = code
        SmsSink.deliver(phone, "Your login code is $code")
        return loginMessage(200, "sent")
    }

    /** One-key login takes any carrier token; SMS login takes the last code sent to the number, once. */
    private fun login(req: JsonObject): MockResponse {
        val token = req.string("accessToken")
        if (token.isNotEmpty()) return loginMessage(200, "ok")
        val phone = decryptPhone(req.string("phoneNumber"))
        val code = phone?.let { smsCodes[it] }
        if (code == null || req.string("verifyCode") != code) return loginMessage(402, "wrong verify code")
        smsCodes.remove(phone)
        return loginMessage(200, "ok")
    }

    /** The number the app encrypted, or null when the value doesn't decrypt. */
    private fun decryptPhone(encrypted: String): String? = try {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec("KEY_PLACEHOLDER_".toByteArray(), "AES"))
        String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), Charsets.UTF_8)
    } catch (e: GeneralSecurityException) {
        null
    } catch (e: IllegalArgumentException) {
        null
    }

    private fun loginMessage(code: Int, info: String) =
        json(obj("message" to obj("code" to prim(code), "messageInfo" to prim(info))))

    // ---- pay strategy ----

    /** The server answers on the loopback only, and the loopback is in no black-listed area (black 0). */
    private fun ipStrategy(request: RecordedRequest): MockResponse {
        val loopback = request.requestUrl?.host?.let { InetAddress.getByName(it).isLoopbackAddress } == true
        return json(obj(
            "message" to obj("code" to prim(200), "messageInfo" to prim("success")),
            "result" to obj("black" to prim(if (loopback) 0 else 1)),
        ))
    }

    // ---- reports ----

    /** A batch is taken when it is a JSON array; the answer counts its events. */
    private fun reportBatch(body: String): MockResponse {
        val events = JsonParser.parseString(body)
        if (!events.isJsonArray) return json(obj("ret" to prim(400)))
        return json(obj("ret" to prim(200), "data" to obj("count" to prim(events.asJsonArray.size()))))
    }

    private fun jevent(req: JsonObject): MockResponse {
        val key = req.string("key")
        val value = req["value"]?.takeIf { it.isJsonObject } ?: JsonObject()
        return json(obj(
            "ret" to prim(200),
            "data" to obj("status" to prim(if (key.isEmpty()) 0 else 1), "data" to obj("key" to prim(key), "value" to value)),
        ))
    }

    // ---- helpers ----

    private fun wrapper(result: JsonElement) = json(obj(
        "result" to result,
        "message" to obj("code" to prim(200), "messageInfo" to prim("success"), "serverTime" to prim(System.currentTimeMillis())),
    ))

    private fun vipWrapper(result: JsonElement) =
        json(obj("result" to result, "ret" to prim(200), "serverTime" to prim(System.currentTimeMillis())))

    private fun json(element: JsonElement) =
        MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(element))

    private fun status(code: Int) = MockResponse().setResponseCode(code)

    private fun json(body: String): JsonObject = JsonParser.parseString(body).asJsonObject

    private fun JsonObject.string(name: String): String = get(name)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()

    private fun form(body: String): Map<String, String> =
        HttpUrl.Builder().scheme("http").host("form").encodedQuery(body).build().let { url ->
            url.queryParameterNames.associateWith { url.queryParameter(it).orEmpty() }
        }

    private fun obj(vararg members: Pair<String, JsonElement>) = JsonObject().apply { members.forEach { add(it.first, it.second) } }

    private fun prim(value: Any): JsonElement = gson.toJsonTree(value)

    private fun md5(bytes: ByteArray) = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
}
