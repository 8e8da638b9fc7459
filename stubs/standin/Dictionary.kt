// Stand-in for the app's dictionary service (/api/translate/word/dict and /api/translate/word/query
// of its server), answered by StandInServer. A Chinese word is looked up in a small Chinese-English
// word list written for this project (dictionary.json beside this file: each entry in both scripts,
// its pinyin with tone numbers and its English senses). An English word is looked up in Debian's
// WordNet (package wordnet, /usr/share/wordnet): its parts of speech with their definitions, the
// examples that use it and its derived words; its British and American phonetics are the IPA that
// espeak-ng speaks it in, and its Chinese the words of the list that have it as a sense.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.io.File
import java.io.RandomAccessFile
import java.util.Locale
import java.util.concurrent.TimeUnit

internal object Dictionary {

    private class Sense(val pos: Char, val definition: String, val examples: List<String>, val derived: List<Pair<Char, String>>)

    /** The word list: DictionaryChineseContent objects. */
    private val entries: List<JsonObject> by lazy {
        Dictionary::class.java.getResourceAsStream("dictionary.json")!!.bufferedReader().use {
            JsonParser.parseReader(it).asJsonArray.map { entry -> entry.asJsonObject }
        }
    }

    private val wordNet = File("/usr/share/wordnet")

    /** The entries written with the word, in either script: a list of DictionaryChineseContent. */
    fun chinese(word: String): JsonArray = JsonArray().apply {
        entries.filter { word.isNotEmpty() && (it.string("simplifiedChinese") == word || it.string("traditionalChinese") == word) }
            .forEach { add(it) }
    }

    /** The word's entry, {"content": DictionaryEnglishBean}, or {"content": null} for a word unknown to both. */
    fun english(query: String): JsonObject {
        val asked = query.trim().lowercase(Locale.ROOT)
        val word = baseForms(asked).firstOrNull { senses(it).isNotEmpty() || chineseFor(it).isNotEmpty() }
            ?: return JsonObject().apply { add("content", JsonNull.INSTANCE) }
        val senses = senses(word)
        val chinese = chineseFor(word).joinToString("；") { it.string("simplifiedChinese") }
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
    private fun chineseFor(word: String): List<JsonObject> = entries.filter { entry ->
        entry.string("english").split("; ").any { it.replace(Regex("\\(.*?\\)"), "").trim().removePrefix("to ").equals(word, true) }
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
        return Sense(pos, gloss.substringBefore("; \"").substringBefore("\"").trim(), examples, derived)
    }

    private fun readLine(pos: Char, offset: Long): String {
        val name = when (pos) { 'n' -> "noun"; 'v' -> "verb"; 'r' -> "adv"; else -> "adj" }
        return RandomAccessFile(File(wordNet, "data.$name"), "r").use { it.seek(offset); it.readLine() }
    }

    /** The IPA espeak-ng speaks the word in with the voice, or null without espeak-ng. */
    private fun ipa(voice: String, word: String): String? = try {
        val process = ProcessBuilder("espeak-ng", "-q", "--ipa", "-v", voice, word).redirectError(ProcessBuilder.Redirect.DISCARD).start()
        val out = process.inputStream.bufferedReader().readText().trim()
        if (process.waitFor(20, TimeUnit.SECONDS) && process.exitValue() == 0 && out.isNotEmpty()) out else null
    } catch (e: java.io.IOException) {
        null
    }

    private fun JsonObject.string(name: String) = get(name).asString

    private fun obj(vararg members: Pair<String, JsonElement>) = JsonObject().apply { members.forEach { add(it.first, it.second) } }

    private val POS_NAMES = mapOf('n' to "n", 'v' to "v", 'a' to "adj", 'r' to "adv")

    /** WordNet's suffix rules (noun, verb, adjective) for inflected forms. */
    private val SUFFIXES = listOf(
        "s" to "", "ses" to "s", "xes" to "x", "zes" to "z", "ches" to "ch", "shes" to "sh", "men" to "man",
        "ies" to "y", "es" to "e", "es" to "", "ed" to "e", "ed" to "", "ing" to "e", "ing" to "",
        "er" to "", "est" to "", "er" to "e", "est" to "e",
    )
}
