// Debian's Apertium (the `apertium` command of the apertium packages), the one translation engine
// that the stand-in server and the ML Kit on-device stand-in hand their text to. A pair of
// languages is real when Debian has its mode installed (`apertium -l`, e.g. eng-spa); for any other
// pair this gives null and the caller keeps its marking. With no source language (none, "auto"),
// the source is detected: among the languages Debian translates into the target, and the target
// itself, the one whose run leaves the fewest words unknown; a text in the target comes back as it is.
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
        val target = code(to) ?: return null
        val source = code(from) ?: detect(target, texts) ?: return null
        if (source == target) return texts
        val mode = "$source-$target".takeIf { it in modes } ?: return null
        val lines = texts.map { it.split('\n') }
        // apertium keeps the line count: one line in, one line out
        val out = run(listOf("apertium", "-u", mode), lines.flatten().joinToString("\n"))?.split('\n') ?: return null
        if (out.size < lines.sumOf { it.size }) return null
        var next = 0
        return lines.map { text -> text.indices.joinToString("\n") { out[next++] } }
    }

    /**
     * The language of [texts], of [target] (Apertium's code) and those that Debian translates into
     * it: the one whose run leaves the fewest words unknown (the engine marks them with '*'), the
     * target first on a tie. The target is run through a pair from it. Null when none knows a word.
     */
    private fun detect(target: String, texts: List<String>): String? {
        val input = texts.joinToString("\n")
        val words = Regex("[\\p{L}\\p{N}]+").findAll(input).count()
        val runs = modes.map { it.split('-') }.filter { it.size == 2 }.mapNotNull { (from, into) ->
            (from to "$from-$into").takeIf { from == target || into == target }
        }.sortedBy { it.first != target }.distinctBy { it.first }
        val unknown = runs.associate { (language, mode) ->
            language to (run(listOf("apertium", mode), input)?.let { out -> Regex("(?<![\\p{L}\\p{N}])\\*").findAll(out).count() } ?: words)
        }
        return unknown.entries.minByOrNull { it.value }?.takeIf { it.value < words }?.key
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
