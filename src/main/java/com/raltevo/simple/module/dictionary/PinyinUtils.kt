/*
 * Converts pinyin written with tone digits (a syllable followed by 1–5) into pinyin with tone
 * marks, either inside free text or for a string of space-separated syllables; it can also split
 * the digit off a syllable and find a syllable's initial. convertPinyinInText uses a regex to find
 * runs of candidate syllables and checks each one with getInitial and the vowels list. It then
 * passes the run to convertNumericPinyinToToneMarks, which maps every syllable through
 * convertSyllableToToneMark. The three lookup tables are read-only and shared by these methods.
 */
package com.raltevo.simple.module.dictionary

import java.util.Locale

/**
 * 拼音处理工具类
 * 封装数字声调拼音转换为声调符号、声母提取等逻辑
 */
object PinyinUtils {

    // 声调映射表（数字 -> 声调符号）
    val toneMarks = mapOf(
        'a' to arrayOf("ā", "á", "ǎ", "à", "a"), // 第5声：轻声（无符号）
        'e' to arrayOf("ē", "é", "ě", "è", "e"),
        'i' to arrayOf("ī", "í", "ǐ", "ì", "i"),
        'o' to arrayOf("ō", "ó", "ǒ", "ò", "o"),
        'u' to arrayOf("ū", "ú", "ǔ", "ù", "u"),
        'ü' to arrayOf("ǖ", "ǘ", "ǚ", "ǜ", "ü")
    )

    // 声母列表
    val initials = setOf(
        "b", "p", "m", "f", "d", "t", "n", "l", "g", "k", "h", "j", "q", "x",
        "zh", "ch", "sh", "r", "z", "c", "s", "y", "w"
    )

    // 元音列表（按标调优先级排序）
    val vowels = listOf('a', 'e', 'o', 'i', 'u', 'ü')

    /**
     * 将文本中的数字声调拼音转换为声调符号（支持多拼音）
     * 示例: "ni3 hao3" -> "nǐ hǎo"
     * @param text 原始文本
     * @return 转换后的文本
     */
    fun convertPinyinInText(text: String): String {
        if (text.isBlank()) return text

        // 匹配数字拼音的正则：(音节+数字) 重复，支持空格分隔，避免匹配单个英文单词
        // ?<![a-zA-Z] = 前面不是字母, ?![a-zA-Z] = 后面不是字母
        val regex = Regex("(?<![a-zA-Z])[a-zA-Z]+\\d(?![a-zA-Z])(\\s+[a-zA-Z]+\\d(?![a-zA-Z]))*")

        // Each match is a whole run such as "ni3 hao3". The run is rewritten only if every piece
        // from splitting on single spaces passes the check below, so two spaces in a row (which
        // give an empty piece) or one bad syllable leave the entire run unchanged.
        return regex.replace(text) { matchResult ->
            val numericPinyin = matchResult.value

            // 进一步校验：每个音节都必须以声调数字结尾，且去掉声母后的韵母含元音
            if (numericPinyin.isNotBlank() && numericPinyin.split(" ").all { syllable ->
                if (syllable.isEmpty()) return@all false
                val lastChar = syllable.last()
                if (!lastChar.isDigit()) return@all false
                val tone = lastChar.toString().toInt()
                // Digits 0 and 6–9 fail here, matching the five entries per vowel in toneMarks.
                if (tone !in 1..5) return@all false
                val base = syllable.substring(0, syllable.length - 1)
                if (base.isEmpty()) return@all false
                // Removes the initial found by getInitial: "hao" leaves "ao", which contains a
                // vowel and passes, while "zh3" leaves an empty final and is rejected.
                val final = if (base.isBlank()) "" else base.substring(getInitial(base).length)
                final.isNotEmpty() && final.any { it.lowercaseChar() in vowels }
            }) {
                convertNumericPinyinToToneMarks(numericPinyin)
            } else {
                // 不是标准的声调拼音，保持原样
                numericPinyin
            }
        }
    }

    /**
     * 将单个数字声调拼音音节转换为声调符号
     */
    fun convertSyllableToToneMark(syllable: String): String {
        if (syllable.isEmpty()) return syllable

        // The tone is taken from the last digit anywhere in the string, but the substring below
        // always drops the final character, so the digit has to be the last character.
        val tone = syllable.lastOrNull { it.isDigit() }?.toString()?.toIntOrNull() ?: return syllable
        if (tone !in 1..5) return syllable

        // Both v and V stand for ü, so "lv4" becomes "lü" here and later "lǜ".
        val pinyin = syllable.substring(0, syllable.length - 1)
            .replace('v', 'ü')
            .replace('V', 'Ü')

        // 第5声（轻声）不加声调符号
        if (tone == 5) return pinyin

        // 确定应该标在哪个元音上
        val primaryVowel: Char = when {
            // iu并列，标在u上
            pinyin.contains("iu") -> pinyin.firstOrNull { it.lowercaseChar() == 'u' }

            // ui并列，标在i上
            pinyin.contains("ui") -> pinyin.firstOrNull { it.lowercaseChar() == 'i' }

            // 其他情况：按优先级顺序查找
            else -> {
                // Picks the first vowel present in vowels order a, e, o, i, u, ü, so "hao3" marks
                // the a and gives "hǎo".
                var result: Char? = null
                for (vowel in vowels) {
                    val found = pinyin.firstOrNull { it.lowercaseChar() == vowel }
                    if (found != null) {
                        result = found
                        break
                    }
                }
                result
            }
        } ?: return syllable

        // In the iu and ui cases the later vowel takes the mark: "liu2" gives "liú" and "gui4"
        // gives "guì".
        val vowelChar = primaryVowel.lowercaseChar()
        val marks = toneMarks[vowelChar] ?: return syllable
        // Index tone-1 selects the mark, so tone 3 on a gives "ǎ".
        val mark = marks.getOrNull(tone - 1) ?: return syllable

        // 大写字母需要转成大写的声调符号
        val replacement = mark.uppercase(Locale.ROOT)
        // An uppercase vowel gets the uppercased mark, so "A" with tone 3 becomes "Ǎ".
        return pinyin.replace(primaryVowel.toString(), if (primaryVowel.isUpperCase()) replacement else mark)
    }

    /**
     * 将数字声调拼音转换为声调符号（支持多个拼音标记）
     * @param numericPinyin 数字声调拼音，如 "ni3 hao3"
     * @return 声调符号拼音，如 "nǐ hǎo"
     */
    fun convertNumericPinyinToToneMarks(numericPinyin: String): String {
        if (numericPinyin.isBlank()) return numericPinyin

        // Splitting on single spaces and rejoining with one space keeps the syllable count. Any
        // exception returns the input unchanged.
        return try {
            val syllables = numericPinyin.split(" ").map { it.trim() }
            val converted = syllables.map { syllable ->
                convertSyllableToToneMark(syllable)
            }
            converted.joinToString(" ")
        } catch (e: Exception) {
            numericPinyin
        }
    }

    /**
     * 在音节与声调数字之间插入空格
     * 示例: "ni3" -> "ni 3"
     */
    fun splitToneNumbers(numericPinyin: String): String {
        if (numericPinyin.isBlank()) return numericPinyin

        return try {
            val syllables = numericPinyin.split(" ")
            // The zero-width regex splits at each boundary from a non-digit to a digit. Only a
            // syllable with exactly one such boundary is rewritten, as "ni3" becomes "ni 3";
            // "ni3hao3" (three parts) and "3" (one part) are kept as they were.
            syllables.map { syllable ->
                // 在非数字到数字的边界处插入空格
                Regex("(?<=\\D)(?=\\d)").split(syllable.trim()).let { parts ->
                    if (parts.size == 2) {
                        "${parts[0]} ${parts[1]}"
                    } else {
                        syllable
                    }
                }
            }.joinToString(" ")
        } catch (e: Exception) {
            numericPinyin
        }
    }

    /**
     * 获取拼音的声母
     * 例如 "zhang" -> "zh", "ai" -> ""
     */
    fun getInitial(pinyin: String): String {
        // Matching is case-sensitive against lowercase initials, and y and w count as initials, so
        // "yi" gives "y".
        if (pinyin.isBlank()) return ""
        // 优先匹配复合声母
        val double = if (pinyin.length >= 2) pinyin.substring(0, 2) else ""
        // Two-letter initials are checked first so that "zhang" yields "zh" rather than "z".
        if (double in initials) return double

        // 匹配单字符声母
        if (pinyin.isNotEmpty() && pinyin[0].toString() in initials) {
            return pinyin[0].toString()
        }
        return ""
    }
}
