/*
 * Holds the app's language lookup tables in one shared object with no methods, so callers read its
 * maps and its list directly. One group of tables (langNames, speechLangCodes and simpleLangCodes)
 * is keyed by codes such as "zh-TW" and "tl". speechLangCodes2 is keyed by the values that
 * simpleLangCodes produces, such as "fil". A second group, made of the selectable-language list
 * and the two locale maps, uses its own codes such as "zh-CHT", "yue", "jw" and "sr-Cyrl", and
 * none of these is a key in the first group. Every table is a mutable HashMap or ArrayList, so a
 * change made through one caller is seen by all the others.
 */
package com.raltevo.simple.manager

import com.zenletia.ycfy.R
import com.raltevo.simple.bean.Language
import com.raltevo.simple.utils.ApplicationUtils

/**
 * Kotlin builds every property below in one initializer, which runs the first time any member of
 * this object is touched. Even reading langNames therefore runs all 77 ApplicationUtils.getString
 * calls for supportedLanguages, so whatever getString needs must be ready before that first
 * access. A lookup of a key that a map lacks returns null rather than a fallback, so callers must
 * handle null for codes outside each table. Iterating a hashMapOf map does not follow the written
 * order; only supportedLanguages, being a list, keeps its order.
 */
object SpeechLangManager {
    // 语言代码对应的显示名称
    val langNames = hashMapOf(
        "zh" to "中文（简体）",
        "zh-TW" to "中文（繁体）",
        "zh-CN" to "中文（简体）",
        "en" to "English",
        "ja" to "日本語",
        "ko" to "韩语",
        "de" to "德语",
        "pl" to "波兰语",
        "ru" to "俄语",
        "fr" to "法语",
        "tl" to "菲律宾语",
        "da" to "丹麦语",
        "nl" to "荷兰语",
        "cs" to "捷克语",
        "hr" to "克罗地亚语",
        "lo" to "老挝语",
        "ro" to "罗马尼亚语",
        "ms" to "马来语",
        "bn" to "孟加拉语",
        "pt" to "葡萄牙语",
        "ar" to "阿拉伯语",
        "sv" to "瑞典语",
        "th" to "泰语",
        "tr" to "土耳其语",
        "es" to "西班牙语",
        "it" to "意大利语",
        "hi" to "印地语",
        "vi" to "越南语",
        "id" to "印尼语",
        "tl" to "菲律宾语",
        "el" to "希腊语",
        "ur" to "乌尔都语",
        "ta" to "泰米尔语",
        "uk" to "乌克兰语",
        "kk" to "哈萨克语",
        "uz" to "乌兹别克语",
        "mn" to "蒙语",
        "sw" to "斯瓦希里语",
        "ha" to "豪萨语",
        "fa" to "波斯语",
        "nl" to "荷兰语",
        "sv" to "瑞典语",
        "ro" to "罗马尼亚语",
        "bg" to "保加利亚语"
    )

    // 语音合成语言代码
    val speechLangCodes = hashMapOf(
        "zh" to "zh-CHS",     // 中文简体
        "zh-TW" to "zh-TWN",  // 中文繁体
        "zh-CN" to "zh-CHS",  // 中文简体
        "en" to "en",         // 英语
        "ja" to "ja",         // 日语
        "ko" to "ko",         // 韩语
        "de" to "de",         // 德语
        "pl" to "pl",         // 波兰语
        "ru" to "ru",         // 俄语
        "fr" to "fr",         // 法语
        "tl" to "tl",         // 菲律宾语
        "da" to "da",         // 丹麦语
        "nl" to "nl",         // 荷兰语
        "cs" to "cs",         // 捷克语
        "hr" to "hr",         // 克罗地亚语
        "lo" to "lo",         // 老挝语
        "ro" to "ro",         // 罗马尼亚语
        "ms" to "ms",         // 马来语
        "bn" to "bn",         // 孟加拉语
        "pt" to "pt",         // 葡萄牙语
        "ar" to "ar-SA",      // 阿拉伯语
        "sv" to "sv",         // 瑞典语
        "th" to "th",         // 泰语
        "tr" to "tr",         // 土耳其语
        "es" to "es",         // 西班牙语
        "it" to "it",         // 意大利语
        "hi" to "hi",         // 印地语
        "vi" to "vi"          // 越南语
    )


    /**
     * Reduces an app code to a bare code with no region: "zh", "zh-TW" and "zh-CN" all become
     * "zh", and "tl" becomes "fil". These are the only entries whose value differs from the key.
     * The values are the keys that speechLangCodes2 expects, so a two-step lookup works for most
     * entries. For example, "zh-TW" gives "zh" and then "zh-CHS", and "tl" gives "fil" and then
     * "tl" again. Twelve results have no key in speechLangCodes2 and end in null there: "id",
     * "el", "ur", "ta", "uk", "kk", "uz", "mn", "sw", "ha", "fa" and "bg".
     */
    val simpleLangCodes = hashMapOf(
        "zh" to "zh",         // 中文
        "zh-TW" to "zh",      // 中文（繁体）
        "zh-CN" to "zh",      // 中文（简体）
        "en" to "en",         // 英语
        "ja" to "ja",         // 日语
        "ko" to "ko",         // 韩语
        "ru" to "ru",         // 俄语
        "fr" to "fr",         // 法语
        "es" to "es",         // 西班牙语
        "ar" to "ar",         // 阿拉伯语
        "de" to "de",         // 德语
        "th" to "th",         // 泰语
        "vi" to "vi",         // 越南语
        "hi" to "hi",         // 印地语
        "pt" to "pt",         // 葡萄牙语
        "it" to "it",         // 意大利语
        "ms" to "ms",         // 马来语
        "id" to "id",         // 印尼语
        "tl" to "fil",        // 菲律宾语
        "tr" to "tr",         // 土耳其语
        "el" to "el",         // 希腊语
        "cs" to "cs",         // 捷克语
        "ur" to "ur",         // 乌尔都语
        "bn" to "bn",         // 孟加拉语
        "ta" to "ta",         // 泰米尔语
        "uk" to "uk",         // 乌克兰语
        "kk" to "kk",         // 哈萨克语
        "uz" to "uz",         // 乌兹别克语
        "pl" to "pl",         // 波兰语
        "mn" to "mn",         // 蒙古语
        "sw" to "sw",         // 斯瓦希里语
        "ha" to "ha",         // 豪萨语
        "fa" to "fa",         // 波斯语
        "nl" to "nl",         // 荷兰语
        "sv" to "sv",         // 瑞典语
        "ro" to "ro",         // 罗马尼亚语
        "bg" to "bg"          // 保加利亚语
    )

    /**
     * Maps the bare codes from simpleLangCodes to speech-synthesis codes, with the same values as
     * speechLangCodes for the languages both tables share. The keys differ: "fil" stands in place
     * of "tl", and there is no traditional-Chinese key. So "zh-TW", which speechLangCodes turns
     * into "zh-TWN", ends up as "zh-CHS" when it passes through simpleLangCodes first. "zh"
     * expands to "zh-CHS" and "ar" to "ar-SA", and "fil" maps to "tl"; every other value equals
     * its key. simpleLangCodes produces none of "da", "hr" or "lo", so a code reaches those
     * entries only when it is looked up here directly.
     */
    val speechLangCodes2 = hashMapOf(
        "zh" to "zh-CHS",      // 中文
        "en" to "en",         // 英语
        "ja" to "ja",         // 日语
        "ko" to "ko",          // 韩语
        "de" to "de",          // 德语
        "pl" to "pl",          // 波兰语
        "ru" to "ru",          // 俄语
        "fr" to "fr",          // 法语
        "fil" to "tl",          // 菲律宾语
        "da" to "da",          // 丹麦语
        "nl" to "nl",          // 荷兰语
        "cs" to "cs",          // 捷克语
        "hr" to "hr",          // 克罗地亚语
        "lo" to "lo",          // 老挝语
        "ro" to "ro",          // 罗马尼亚语
        "ms" to "ms",          // 马来语
        "bn" to "bn",          // 孟加拉语
        "pt" to "pt",          // 葡萄牙语
        "ar" to "ar-SA",        // 阿拉伯语
        "sv" to "sv",          // 瑞典语
        "th" to "th",          // 泰语
        "tr" to "tr",          // 土耳其语
        "es" to "es",          // 西班牙语
        "it" to "it",          // 意大利语
        "hi" to "hi",          // 印地语
        "vi" to "vi"           // 越南语
    )

    /**
     * The selectable languages, 77 in all, kept in list order. The first 16 run from "zh",
     * "zh-CHT", "yue" and "en" through "vi", and the rest follow sorted by code from "af" to "zu".
     * Each Language pairs a code with a label read from a string resource once, during object
     * initialization. The stored label therefore keeps the text getString returned at that moment
     * unless the list itself is edited. The codes are exactly the values of localeToLangCode, in
     * the same order, and the keys of langCodeToLocale, so any entry can be turned into a locale
     * tag and back.
     */
    val supportedLanguages = arrayListOf(
        Language(
            "zh",
            ApplicationUtils.getString(R.string.yd_zh_chs),
        ),
        Language(
            "zh-CHT",
            ApplicationUtils.getString(R.string.yd_zh_twn),
        ),
        Language(
            "yue",
            ApplicationUtils.getString(R.string.yd_yue),
        ),
        Language(
            "en",
            ApplicationUtils.getString(R.string.yd_en),
        ),
        Language(
            "ar",
            ApplicationUtils.getString(R.string.yd_ar),
        ),
        Language(
            "de",
            ApplicationUtils.getString(R.string.yd_de),
        ),
        Language(
            "es",
            ApplicationUtils.getString(R.string.yd_es),
        ),
        Language(
            "fr",
            ApplicationUtils.getString(R.string.yd_fr),
        ),
        Language(
            "id",
            ApplicationUtils.getString(R.string.yd_id),
        ),
        Language(
            "it",
            ApplicationUtils.getString(R.string.yd_it),
        ),
        Language(
            "ja",
            ApplicationUtils.getString(R.string.yd_ja),
        ),
        Language(
            "ko",
            ApplicationUtils.getString(R.string.yd_ko),
        ),
        Language(
            "pt",
            ApplicationUtils.getString(R.string.yd_pt),
        ),
        Language(
            "ru",
            ApplicationUtils.getString(R.string.yd_ru),
        ),
        Language(
            "th" ,
            ApplicationUtils.getString(R.string.yd_th),
        ),
        Language(
            "vi",
            ApplicationUtils.getString(R.string.yd_vi),
        ),
        Language(
            "af",
            ApplicationUtils.getString(R.string.yd_af),
        ),
        Language(
            "am",
            ApplicationUtils.getString(R.string.yd_am),
        ),
        Language(
            "az",
            ApplicationUtils.getString(R.string.yd_az),
        ),
        Language(
            "bg",
            ApplicationUtils.getString(R.string.yd_bg),
        ),
        Language(
            "bn",
            ApplicationUtils.getString(R.string.yd_bn),
        ),
        Language(
            "bs",
            ApplicationUtils.getString(R.string.yd_bs),
        ),
        Language(
            "cs",
            ApplicationUtils.getString(R.string.yd_cs),
        ),
        Language(
            "cy",
            ApplicationUtils.getString(R.string.yd_cy),
        ),
        Language(
            "da",
            ApplicationUtils.getString(R.string.yd_da),
        ),
        Language(
            "el",
            ApplicationUtils.getString(R.string.yd_el),
        ),
        Language(
            "et",
            ApplicationUtils.getString(R.string.yd_et),
        ),
        Language(
            "eu",
            ApplicationUtils.getString(R.string.yd_eu),
        ),
        Language(
            "fa",
            ApplicationUtils.getString(R.string.yd_fa),
        ),
        Language(
            "fi",
            ApplicationUtils.getString(R.string.yd_fi),
        ),
        Language(
            "ga",
            ApplicationUtils.getString(R.string.yd_ga),
        ),
        Language(
            "gl",
            ApplicationUtils.getString(R.string.yd_gl),
        ),
        Language(
            "gu",
            ApplicationUtils.getString(R.string.yd_gu),
        ),
        Language(
            "he",
            ApplicationUtils.getString(R.string.yd_he),
        ),
        Language(
            "hi",
            ApplicationUtils.getString(R.string.yd_hi),
        ),
        Language(
            "hr",
            ApplicationUtils.getString(R.string.yd_hr),
        ),
        Language(
            "hu",
            ApplicationUtils.getString(R.string.yd_hu),
        ),
        Language(
            "hy",
            ApplicationUtils.getString(R.string.yd_hy),
        ),
        Language(
            "is",
            ApplicationUtils.getString(R.string.yd_is),
        ),
        Language(
            "jw",
            ApplicationUtils.getString(R.string.yd_jw),
        ),
        Language(
            "ka",
            ApplicationUtils.getString(R.string.yd_ka),
        ),
        Language(
            "kk",
            ApplicationUtils.getString(R.string.yd_kk),
        ),
        Language(
            "km",
            ApplicationUtils.getString(R.string.yd_km),
        ),
        Language(
            "kn",
            ApplicationUtils.getString(R.string.yd_kn),
        ),
        Language(
            "lo",
            ApplicationUtils.getString(R.string.yd_lo),
        ),
        Language(
            "lt",
            ApplicationUtils.getString(R.string.yd_lt),
        ),
        Language(
            "lv",
            ApplicationUtils.getString(R.string.yd_lv),
        ),
        Language(
            "mk",
            ApplicationUtils.getString(R.string.yd_mk),
        ),
        Language(
            "ml",
            ApplicationUtils.getString(R.string.yd_ml),
        ),
        Language(
            "mn",
            ApplicationUtils.getString(R.string.yd_mn),
        ),
        Language(
            "mr",
            ApplicationUtils.getString(R.string.yd_mr),
        ),
        Language(
            "ms",
            ApplicationUtils.getString(R.string.yd_ms),
        ),
        Language(
            "mt",
            ApplicationUtils.getString(R.string.yd_mt),
        ),
        Language(
            "my",
            ApplicationUtils.getString(R.string.yd_my),
        ),
        Language(
            "ne",
            ApplicationUtils.getString(R.string.yd_ne),
        ),
        Language(
            "nl",
            ApplicationUtils.getString(R.string.yd_nl),
        ),
        Language(
            "no",
            ApplicationUtils.getString(R.string.yd_no),
        ),
        Language(
            "pa",
            ApplicationUtils.getString(R.string.yd_pa),
        ),
        Language(
            "pl",
            ApplicationUtils.getString(R.string.yd_pl),
        ),
        Language(
            "ps" ,
            ApplicationUtils.getString(R.string.yd_ps),
        ),
        Language(
            "ro",
            ApplicationUtils.getString(R.string.yd_ro),
        ),
        Language(
            "si",
            ApplicationUtils.getString(R.string.yd_si),
        ),
        Language(
            "sk",
            ApplicationUtils.getString(R.string.yd_sk),
        ),
        Language(
            "sl",
            ApplicationUtils.getString(R.string.yd_sl),
        ),
        Language(
            "so",
            ApplicationUtils.getString(R.string.yd_so),
        ),
        Language(
            "sq",
            ApplicationUtils.getString(R.string.yd_sq),

        ),
        Language(
            "sr-Cyrl",
            ApplicationUtils.getString(R.string.yd_sr_cyrl),
        ),
        Language(
            "sv",
            ApplicationUtils.getString(R.string.yd_sv),
        ),
        Language(
            "sw",
            ApplicationUtils.getString(R.string.yd_sw),
        ),
        Language(
            "ta",
            ApplicationUtils.getString(R.string.yd_ta),
        ),
        Language(
            "te",
            ApplicationUtils.getString(R.string.yd_te),
        ),
        Language(
            "tl",
            ApplicationUtils.getString(R.string.yd_tl),
        ),
        Language(
            "tr",
            ApplicationUtils.getString(R.string.yd_tr),
        ),
        Language(
            "uk",
            ApplicationUtils.getString(R.string.yd_uk),
        ),
        Language(
            "ur",
            ApplicationUtils.getString(R.string.yd_ur),
        ),
        Language(
            "uz" ,
            ApplicationUtils.getString(R.string.yd_uz),
        ),
        Language(
            "zu",
            ApplicationUtils.getString(R.string.yd_zu),
        )
    )

    /**
     * Turns a full locale tag into a code from supportedLanguages, and each of its 77 values
     * appears there once. Matching is exact and case-sensitive on the whole string, so only the
     * listed language-region pair hits. For example, "en-US" gives "en", but "en-GB", a bare "en"
     * or an underscore form such as "en_US" gives null. Several results differ from the tag's
     * language part: "jv-ID" gives "jw", "nb-NO" gives "no", "fil-PH" gives "tl", "sr-RS" gives
     * "sr-Cyrl", "zh-TW" gives "zh-CHT" and "yue-CN" gives "yue".
     */
    val localeToLangCode = hashMapOf(
        "zh-CN"  to  "zh",
        "zh-TW"  to  "zh-CHT",
        "yue-CN"  to  "yue",
        "en-US"  to  "en",
        "ar-SA"  to  "ar",
        "de-DE"  to  "de",
        "es-ES"  to  "es",
        "fr-FR"  to  "fr",
        "id-ID"  to  "id",
        "it-IT"  to  "it",
        "ja-JP"  to  "ja",
        "ko-KR"  to  "ko",
        "pt-PT"  to  "pt",
        "ru-RU"  to  "ru",
        "th-TH"  to  "th",
        "vi-VN"  to  "vi",
        "af-ZA"  to  "af",  // 南非语
        "am-ET"  to  "am",  // 阿姆哈拉语
        "az-AZ"  to  "az",  // 阿塞拜疆语
        "bg-BG"  to  "bg",  // 保加利亚语
        "bn-IN"  to  "bn",  // 孟加拉语
        "bs-BA"  to  "bs",  // 波斯尼亚语
        "cs-CZ"  to  "cs",  // 捷克语
        "cy-GB"  to  "cy",  // 威尔士语
        "da-DK"  to  "da",  // 丹麦语
        "el-GR"  to  "el",  // 希腊语
        "et-EE"  to  "et",  // 爱沙尼亚语
        "eu-ES"  to  "eu",  // 巴斯克语
        "fa-IR"  to  "fa",  // 波斯语
        "fi-FI"  to  "fi",  // 芬兰语
        "ga-IE"  to  "ga",  // 爱尔兰语
        "gl-ES"  to  "gl",  // 加利西亚语
        "gu-IN"  to  "gu",  // 古吉拉特语
        "he-IL"  to  "he",  // 希伯来语
        "hi-IN"  to  "hi",  // 印地语
        "hr-HR"  to  "hr",  // 克罗地亚语
        "hu-HU"  to  "hu",  // 匈牙利语
        "hy-AM"  to  "hy",  // 亚美尼亚语
        "is-IS"  to  "is",  // 冰岛语
        "jv-ID"  to  "jw",  // 爪哇语
        "ka-GE"  to  "ka",  // 格鲁吉亚语
        "kk-KZ"  to  "kk",  // 哈萨克语
        "km-KH"  to  "km",  // 高棉语
        "kn-IN"  to  "kn",  // 卡纳达语
        "lo-LA"  to  "lo",  // 老挝语
        "lt-LT"  to  "lt",  // 立陶宛语
        "lv-LV"  to  "lv",  // 拉脱维亚语
        "mk-MK"  to  "mk",  // 马其顿语
        "ml-IN"  to  "ml",  // 马拉雅拉姆语
        "mn-MN"  to  "mn",  // 蒙古语
        "mr-IN"  to  "mr",  // 马拉地语
        "ms-MY"  to  "ms",  // 马来语
        "mt-MT"  to  "mt",  // 马耳他语
        "my-MM"  to  "my",  // 缅甸语
        "ne-NP"  to  "ne",  // 尼泊尔语
        "nl-NL"  to  "nl",  // 荷兰语
        "nb-NO"  to  "no",  // 挪威语
        "pa-IN"  to  "pa",  // 旁遮普语
        "pl-PL"  to  "pl",  // 波兰语
        "ps-AF"  to  "ps",  // 普什托语
        "ro-RO"  to  "ro",  // 罗马尼亚语
        "si-LK"  to  "si",  // 僧伽罗语
        "sk-SK"  to  "sk",  // 斯洛伐克语
        "sl-SI"  to  "sl",  // 斯洛文尼亚语
        "so-SO"  to  "so",  // 索马里语
        "sq-AL"  to  "sq",  // 阿尔巴尼亚语
        "sr-RS"  to  "sr-Cyrl", // 塞尔维亚语（西里尔文）
        "sv-SE"  to  "sv",  // 瑞典语
        "sw-KE"  to  "sw",  // 斯瓦希里语
        "ta-IN"  to  "ta",  // 泰米尔语
        "te-IN"  to  "te",  // 泰卢固语
        "fil-PH" to  "tl",  // 菲律宾语
        "tr-TR"  to  "tr",  // 土耳其语
        "uk-UA"  to  "uk",  // 乌克兰语
        "ur-IN"  to  "ur",  // 乌尔都语
        "uz-UZ"  to  "uz",  // 乌兹别克语
        "zu-ZA"  to  "zu"   // 祖鲁语
    )

    /**
     * Holds every pair of localeToLangCode reversed, so a code from supportedLanguages maps to one
     * locale tag and that tag maps back to the same code. For example, "tl" gives "fil-PH", which
     * gives "tl" again, and "sr-Cyrl" gives "sr-RS", which gives "sr-Cyrl". Any edit to one of the
     * two maps needs the matching edit in the other to keep that round trip. Codes used only by
     * the first group of tables, such as "zh-TW" or "ha", are not keys here and return null.
     */
    val langCodeToLocale = hashMapOf(
        "zh"  to  "zh-CN",
        "zh-CHT"  to  "zh-TW",
        "yue"  to  "yue-CN",
        "en"  to  "en-US",
        "ar"  to  "ar-SA",
        "de"  to  "de-DE",
        "es"  to  "es-ES",
        "fr"  to  "fr-FR",
        "id"  to  "id-ID",
        "it"  to  "it-IT",
        "ja"  to  "ja-JP",
        "ko"  to  "ko-KR",
        "pt"  to  "pt-PT",
        "ru"  to  "ru-RU",
        "th"  to  "th-TH",
        "vi"  to  "vi-VN",
        "af"  to  "af-ZA",  // 南非语
        "am"  to  "am-ET",  // 阿姆哈拉语
        "az"  to  "az-AZ",  // 阿塞拜疆语
        "bg"  to  "bg-BG",  // 保加利亚语
        "bn"  to  "bn-IN",  // 孟加拉语
        "bs"  to  "bs-BA",  // 波斯尼亚语
        "cs"  to  "cs-CZ",  // 捷克语
        "cy"  to  "cy-GB",  // 威尔士语
        "da"  to  "da-DK",  // 丹麦语
        "el"  to  "el-GR",  // 希腊语
        "et"  to  "et-EE",  // 爱沙尼亚语
        "eu"  to  "eu-ES",  // 巴斯克语
        "fa"  to  "fa-IR",  // 波斯语
        "fi"  to  "fi-FI",  // 芬兰语
        "ga"  to  "ga-IE",  // 爱尔兰语
        "gl"  to  "gl-ES",  // 加利西亚语
        "gu"  to  "gu-IN",  // 古吉拉特语
        "he"  to  "he-IL",  // 希伯来语
        "hi"  to  "hi-IN",  // 印地语
        "hr"  to  "hr-HR",  // 克罗地亚语
        "hu"  to  "hu-HU",  // 匈牙利语
        "hy"  to  "hy-AM",  // 亚美尼亚语
        "is"  to  "is-IS",  // 冰岛语
        "jw"  to  "jv-ID",  // 爪哇语
        "ka"  to  "ka-GE",  // 格鲁吉亚语
        "kk"  to  "kk-KZ",  // 哈萨克语
        "km"  to  "km-KH",  // 高棉语
        "kn"  to  "kn-IN",  // 卡纳达语
        "lo"  to  "lo-LA",  // 老挝语
        "lt"  to  "lt-LT",  // 立陶宛语
        "lv"  to  "lv-LV",  // 拉脱维亚语
        "mk"  to  "mk-MK",  // 马其顿语
        "ml"  to  "ml-IN",  // 马拉雅拉姆语
        "mn"  to  "mn-MN",  // 蒙古语
        "mr"  to  "mr-IN",  // 马拉地语
        "ms"  to  "ms-MY",  // 马来语
        "mt"  to  "mt-MT",  // 马耳他语
        "my"  to  "my-MM",  // 缅甸语
        "ne"  to  "ne-NP",  // 尼泊尔语
        "nl"  to  "nl-NL",  // 荷兰语
        "no"  to  "nb-NO",  // 挪威语
        "pa"  to  "pa-IN",  // 旁遮普语
        "pl"  to  "pl-PL",  // 波兰语
        "ps"  to  "ps-AF",  // 普什托语
        "ro"  to  "ro-RO",  // 罗马尼亚语
        "si"  to  "si-LK",  // 僧伽罗语
        "sk"  to  "sk-SK",  // 斯洛伐克语
        "sl"  to  "sl-SI",  // 斯洛文尼亚语
        "so"  to  "so-SO",  // 索马里语
        "sq"  to  "sq-AL",  // 阿尔巴尼亚语
        "sr-Cyrl"  to  "sr-RS", // 塞尔维亚语（西里尔文）
        "sv"  to  "sv-SE",  // 瑞典语
        "sw"  to  "sw-KE",  // 斯瓦希里语
        "ta"  to  "ta-IN",  // 泰米尔语
        "te"  to  "te-IN",  // 泰卢固语
        "tl"  to  "fil-PH", // 菲律宾语
        "tr"  to  "tr-TR",  // 土耳其语
        "uk"  to  "uk-UA",  // 乌克兰语
        "ur"  to  "ur-IN",  // 乌尔都语
        "uz"  to  "uz-UZ",  // 乌兹别克语
        "zu"  to  "zu-ZA"   // 祖鲁语
    )

}
