// Stand-in for the app's dictionary service (/api/translate/word/dict and /api/translate/word/query
// of its server), answered by StandInServer. A Chinese word is looked up in the small Chinese-English
// word list below (written for this project, one entry a line: traditional, simplified, [pinyin with
// tone numbers], /English senses/). An English word is looked up in Debian's WordNet (package
// wordnet, /usr/share/wordnet): its parts of speech with their definitions, the examples that use
// it and its derived words; its British and American phonetics are the IPA that espeak-ng speaks it
// in, and its Chinese the words of the list that have it as a sense.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.io.File
import java.io.RandomAccessFile
import java.util.Locale
import java.util.concurrent.TimeUnit

internal object Dictionary {

    private class Entry(val traditional: String, val simplified: String, val pinyin: String, val senses: List<String>)

    private class Sense(val pos: Char, val definition: String, val examples: List<String>, val derived: List<Pair<Char, String>>)

    private val entries: List<Entry> by lazy {
        val line = Regex("^(\\S+) (\\S+) \\[([^\\]]+)] /(.*)/$")
        WORDS.lines().mapNotNull { line.find(it.trim())?.destructured }
            .map { (t, s, p, e) -> Entry(t, s, p, e.split('/')) }
    }

    private val wordNet = File(System.getProperty("standin.wordnet", "/usr/share/wordnet"))

    /** The entries written with the word, in either script: a list of DictionaryChineseContent. */
    fun chinese(word: String): JsonArray = JsonArray().apply {
        entries.filter { word.isNotEmpty() && (it.simplified == word || it.traditional == word) }.forEach {
            add(JsonObject().apply {
                addProperty("traditionalChinese", it.traditional)
                addProperty("simplifiedChinese", it.simplified)
                addProperty("pinyin", it.pinyin)
                addProperty("english", it.senses.joinToString("; "))
            })
        }
    }

    /** The word's entry, {"content": DictionaryEnglishBean}, or {"content": null} for a word unknown to both. */
    fun english(query: String): JsonObject {
        val asked = query.trim().lowercase(Locale.ROOT)
        val word = baseForms(asked).firstOrNull { senses(it).isNotEmpty() || chineseFor(it).isNotEmpty() }
            ?: return JsonObject().apply { add("content", JsonNull.INSTANCE) }
        val senses = senses(word)
        val chinese = chineseFor(word).joinToString("；") { it.simplified }
        val trans = JsonArray()
        senses.groupBy { it.pos }.forEach { (pos, list) ->
            val definitions = list.take(3).joinToString("; ") { it.definition }
            trans.add(JsonObject().apply {
                addProperty("pos", POS_NAMES.getValue(pos))
                addProperty("tranCn", chinese.ifEmpty { definitions })
                addProperty("descCn", "中释")
                addProperty("tranOther", definitions)
                addProperty("descOther", "英释")
            })
        }
        if (trans.isEmpty) trans.add(JsonObject().apply {
            addProperty("pos", "")
            addProperty("tranCn", chinese)
            addProperty("descCn", "中释")
        })
        val uses = Regex("\\b" + Regex.escape(word), RegexOption.IGNORE_CASE)
        val sentences = JsonArray().apply {
            senses.flatMap { it.examples }.filter { uses.containsMatchIn(it) }.distinct().forEach {
                add(JsonObject().apply {
                    addProperty("sContent", it)
                    addProperty("sCn", StandInServer.mark("zh", it))
                })
            }
        }
        val rels = JsonArray().apply {
            senses.flatMap { it.derived }.distinct().filter { it.second != word }.forEach { (pos, derived) ->
                add(JsonObject().apply {
                    addProperty("pos", POS_NAMES.getValue(pos))
                    add("words", JsonArray().apply {
                        add(JsonObject().apply { addProperty("hwd", derived); addProperty("tran", "") })
                    })
                })
            }
        }
        val content = JsonObject().apply {
            addProperty("ukphone", ipa("en-gb", word))
            addProperty("usphone", ipa("en-us", word))
            addProperty("ukspeech", "$word&type=1")
            addProperty("usspeech", "$word&type=2")
            add("trans", trans)
            if (!sentences.isEmpty) add("sentence", obj("sentences" to sentences, "desc" to JsonPrimitive("例句")))
            if (!rels.isEmpty) add("relWord", obj("rels" to rels, "desc" to JsonPrimitive("同根")))
        }
        return obj("content" to obj(
            "wordRank" to JsonPrimitive(1),
            "headWord" to JsonPrimitive(word),
            "bookId" to JsonPrimitive("wordnet"),
            "content" to obj("word" to obj(
                "wordHead" to JsonPrimitive(word),
                "wordId" to JsonPrimitive("wordnet_$word"),
                "content" to content,
            )),
        ))
    }

    /** The list's entries that have the English word as a sense ("to eat" is a sense of "eat"). */
    private fun chineseFor(word: String): List<Entry> = entries.filter { entry ->
        entry.senses.any { it.replace(Regex("\\(.*?\\)"), "").trim().removePrefix("to ").equals(word, true) }
    }

    /** The word, then the forms WordNet's exception lists and suffix rules give for it ("eating" -> "eat"). */
    private fun baseForms(word: String): List<String> {
        val forms = mutableListOf(word)
        listOf("noun", "verb", "adj", "adv").forEach { pos ->
            File(wordNet, "$pos.exc").takeIf { it.exists() }?.useLines { lines ->
                lines.firstOrNull { it.startsWith("$word ") }?.split(' ')?.drop(1)?.let { forms += it }
            }
        }
        SUFFIXES.forEach { (suffix, ending) ->
            if (word.endsWith(suffix) && word.length > suffix.length) forms += word.dropLast(suffix.length) + ending
        }
        return forms.distinct()
    }

    /** The word's senses in WordNet, part of speech by part of speech; none without WordNet. */
    private fun senses(word: String): List<Sense> {
        val lemma = word.replace(' ', '_')
        return index.flatMap { (pos, lemmas) ->
            val fields = lemmas[lemma] ?: return@flatMap emptyList()
            fields.takeLast(fields[2].toInt()).map { synset(pos, it.toLong(), lemma) }
        }
    }

    /** WordNet's index.<pos> files, each lemma with its fields (the synsets' offsets last). */
    private val index: List<Pair<Char, Map<String, List<String>>>> by lazy {
        listOf('n' to "noun", 'v' to "verb", 'a' to "adj", 'r' to "adv").map { (pos, name) ->
            val file = File(wordNet, "index.$name")
            pos to if (!file.exists()) emptyMap() else file.useLines { lines ->
                lines.filter { !it.startsWith(" ") }.map { it.trim().split(' ') }.associateBy { it[0] }
            }
        }
    }

    /** A synset of data.<pos>: its definition, examples, and the words derived from the lemma. */
    private fun synset(pos: Char, offset: Long, lemma: String): Sense {
        val line = readLine(pos, offset)
        val (data, gloss) = line.split(" | ", limit = 2).let { it[0].split(' ') to it.getOrElse(1) { "" } }
        val words = (0 until data[3].toInt(16)).map { data[4 + 2 * it].substringBefore('(').lowercase(Locale.ROOT) }
        val self = words.indexOf(lemma) + 1
        var at = 4 + 2 * words.size
        val derived = (0 until data[at++].toInt()).mapNotNull {
            val (symbol, target, targetPos, link) = data.subList(at, at + 4).also { at += 4 }
            // "+" is a derivational link from the source word (first two hex digits) to the target word
            if (symbol != "+" || link.substring(0, 2).toInt(16) != self) return@mapNotNull null
            val targetData = readLine(targetPos[0], target.toLong()).split(' ')
            (if (targetPos == "s") 'a' else targetPos[0]) to targetData[4 + 2 * (link.substring(2).toInt(16) - 1)].substringBefore('(').replace('_', ' ')
        }
        val examples = Regex("\"([^\"]+)\"").findAll(gloss).map { it.groupValues[1] }.toList()
        return Sense(if (pos == 's') 'a' else pos, gloss.substringBefore("; \"").substringBefore("\"").trim(), examples, derived)
    }

    private fun readLine(pos: Char, offset: Long): String {
        val name = when (pos) { 'n' -> "noun"; 'v' -> "verb"; 'r' -> "adv"; else -> "adj" }
        return RandomAccessFile(File(wordNet, "data.$name"), "r").use { it.seek(offset); it.readLine() }
    }

    /** The IPA espeak-ng speaks the word in with the voice, or null without espeak-ng. */
    private fun ipa(voice: String, word: String): String? = try {
        val process = ProcessBuilder("espeak-ng", "-q", "--ipa", "-v", voice, word).redirectErrorStream(true).start()
        val out = process.inputStream.bufferedReader().readText().trim()
        if (process.waitFor(20, TimeUnit.SECONDS) && process.exitValue() == 0 && out.isNotEmpty()) out else null
    } catch (e: java.io.IOException) {
        null
    }

    private fun obj(vararg members: Pair<String, JsonElement>) = JsonObject().apply { members.forEach { add(it.first, it.second) } }

    private val POS_NAMES = mapOf('n' to "n", 'v' to "v", 'a' to "adj", 'r' to "adv")

    /** WordNet's suffix rules (noun, verb, adjective) for inflected forms. */
    private val SUFFIXES = listOf(
        "s" to "", "ses" to "s", "xes" to "x", "zes" to "z", "ches" to "ch", "shes" to "sh", "men" to "man",
        "ies" to "y", "es" to "e", "es" to "", "ed" to "e", "ed" to "", "ing" to "e", "ing" to "",
        "er" to "", "est" to "", "er" to "e", "est" to "e",
    )

    private const val WORDS = """
你好 你好 [ni3 hao3] /hello/hi/how do you do/
喂 喂 [wei4] /hello (on the phone)/hey/to feed/
謝謝 谢谢 [xie4 xie5] /thanks/thank you/
再見 再见 [zai4 jian4] /goodbye/see you again/
對不起 对不起 [dui4 bu5 qi3] /sorry/excuse me/
沒關係 没关系 [mei2 guan1 xi5] /it doesn't matter/never mind/
請 请 [qing3] /please/to ask/to invite/
早上 早上 [zao3 shang5] /morning/early morning/
晚上 晚上 [wan3 shang5] /evening/night/
今天 今天 [jin1 tian1] /today/
明天 明天 [ming2 tian1] /tomorrow/
昨天 昨天 [zuo2 tian1] /yesterday/
時間 时间 [shi2 jian1] /time/
天氣 天气 [tian1 qi4] /weather/
高興 高兴 [gao1 xing4] /happy/glad/in a good mood/
快樂 快乐 [kuai4 le4] /happy/joyful/cheerful/
漂亮 漂亮 [piao4 liang5] /pretty/beautiful/
大 大 [da4] /big/large/
小 小 [xiao3] /small/little/
快 快 [kuai4] /fast/quick/quickly/
好 好 [hao3] /good/well/fine/
好 好 [hao4] /to like/to be fond of/
愛 爱 [ai4] /love/to love/
喜歡 喜欢 [xi3 huan5] /to like/
吃 吃 [chi1] /to eat/
喝 喝 [he1] /to drink/
看 看 [kan4] /to look/to see/to watch/to read/
聽 听 [ting1] /to listen/to hear/
說 说 [shuo1] /to speak/to say/
走 走 [zou3] /to walk/to go/to leave/
睡覺 睡觉 [shui4 jiao4] /to sleep/to go to bed/
買 买 [mai3] /to buy/
賣 卖 [mai4] /to sell/
學習 学习 [xue2 xi2] /to learn/to study/
工作 工作 [gong1 zuo4] /work/job/to work/
幫助 帮助 [bang1 zhu4] /help/to help/
翻譯 翻译 [fan1 yi4] /to translate/translation/translator/
朋友 朋友 [peng2 you5] /friend/
家 家 [jia1] /home/family/house/
學生 学生 [xue2 sheng5] /student/pupil/
老師 老师 [lao3 shi1] /teacher/
學校 学校 [xue2 xiao4] /school/
醫院 医院 [yi1 yuan4] /hospital/
機場 机场 [ji1 chang3] /airport/
飛機 飞机 [fei1 ji1] /airplane/plane/
火車 火车 [huo3 che1] /train/
車 车 [che1] /car/vehicle/
電話 电话 [dian4 hua4] /telephone/phone call/
手機 手机 [shou3 ji1] /mobile phone/cell phone/
電腦 电脑 [dian4 nao3] /computer/
書 书 [shu1] /book/
詞典 词典 [ci2 dian3] /dictionary/
問題 问题 [wen4 ti2] /question/problem/
錢 钱 [qian2] /money/
水 水 [shui3] /water/
茶 茶 [cha2] /tea/
咖啡 咖啡 [ka1 fei1] /coffee/
米飯 米饭 [mi3 fan4] /cooked rice/
蘋果 苹果 [ping2 guo3] /apple/
綠 绿 [lv4] /green/
貓 猫 [mao1] /cat/
狗 狗 [gou3] /dog/
中國 中国 [zhong1 guo2] /China/
中文 中文 [zhong1 wen2] /Chinese (language)/
英語 英语 [ying1 yu3] /English (language)/
"""
}
