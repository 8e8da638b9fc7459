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
        String(DebianEngine.run(null, "espeak-ng", "-q", "--ipa", "-v", voice, word), Charsets.UTF_8).trim()
    } catch (e: IOException) {
        ""
    }
}
