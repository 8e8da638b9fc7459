// The pronunciations that the stand-in server's dictionary answers carry: a Chinese word's pinyin
// with tone numbers (pinyin4j, "ni3 hao3"), and an English word's phonetics in IPA, as Debian's
// espeak-ng speaks it in British or American English.
package standin

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType
import java.io.IOException
import java.util.concurrent.TimeUnit

object Pronunciation {

    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.LOWERCASE
        toneType = HanyuPinyinToneType.WITH_TONE_NUMBER
        vCharType = HanyuPinyinVCharType.WITH_V
    }

    /** Each character's first reading, one syllable each ("ni3 hao3"); characters without one are left out. */
    @JvmStatic
    fun pinyin(word: String): String =
        word.mapNotNull { PinyinHelper.toHanyuPinyinStringArray(it, format)?.firstOrNull() }.joinToString(" ")

    /** [word] in IPA as espeak-ng's [voice] ("en-gb", "en-us") says it; empty when espeak-ng can't be run. */
    @JvmStatic
    fun ipa(word: String, voice: String): String = try {
        val process = ProcessBuilder("espeak-ng", "-q", "--ipa", "-v", voice, word).redirectError(ProcessBuilder.Redirect.DISCARD).start()
        val out = process.inputStream.bufferedReader().readText()
        if (process.waitFor(10, TimeUnit.SECONDS) && process.exitValue() == 0) out.trim() else ""
    } catch (e: IOException) {
        ""
    }
}
