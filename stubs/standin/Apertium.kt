// Debian's Apertium (the `apertium` command of the apertium packages), the one translation engine
// that the stand-in server and the ML Kit on-device stand-in hand their text to. A pair of
// languages is real when Debian has its mode installed (`apertium -l`, e.g. eng-spa); for any other
// pair this gives null and the caller keeps its marking.
package standin

import java.io.IOException
import java.util.Locale
import java.util.MissingResourceException
import kotlin.concurrent.thread

object Apertium {

    /** The installed modes, e.g. "eng-spa"; none when apertium is missing. */
    private val modes: Set<String> by lazy {
        run(listOf("apertium", "-l"), "")?.lines()?.map { it.trim() }?.filter { it.isNotEmpty() }?.toSet() ?: emptySet()
    }

    /** Apertium's code of an app language code: ISO 639-3 of its primary subtag ("en" → "eng", "zh-CHS" → "zho"). */
    private fun code(language: String?): String? {
        val primary = language.orEmpty().substringBefore('-').substringBefore('_')
        if (primary.isEmpty()) return null
        return try {
            Locale(primary).isO3Language.ifEmpty { null }
        } catch (e: MissingResourceException) {
            null
        }
    }

    /** Whether Debian translates [from] into [to]. */
    @JvmStatic
    fun hasPair(from: String?, to: String?): Boolean = mode(from, to) != null

    private fun mode(from: String?, to: String?): String? {
        val source = code(from) ?: return null
        val target = code(to) ?: return null
        return "$source-$target".takeIf { it in modes }
    }

    /**
     * [texts] translated from [from] into [to] in one run of the engine, each in its place and
     * with its line breaks; null when Debian lacks the pair or the engine fails.
     */
    @JvmStatic
    fun translate(from: String?, to: String?, texts: List<String>): List<String>? {
        val mode = mode(from, to) ?: return null
        val lines = texts.map { it.split('\n') }
        // apertium keeps the line count: one line in, one line out
        val out = run(listOf("apertium", "-u", mode), lines.flatten().joinToString("\n"))?.split('\n') ?: return null
        if (out.size < lines.sumOf { it.size }) return null
        var next = 0
        return lines.map { text -> text.indices.joinToString("\n") { out[next++] } }
    }

    private fun run(command: List<String>, input: String): String? = try {
        val process = ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start()
        // written from its own thread, so that a long text can't block on a full output pipe
        thread(isDaemon = true) {
            try {
                process.outputStream.use { it.write(input.toByteArray(Charsets.UTF_8)) }
            } catch (e: IOException) {
                // the engine stopped early; its exit code tells
            }
        }
        val output = process.inputStream.use { String(it.readBytes(), Charsets.UTF_8) }
        if (process.waitFor() == 0) output else null
    } catch (e: IOException) {
        null
    }
}
