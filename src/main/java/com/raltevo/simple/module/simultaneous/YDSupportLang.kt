/*
 * Holds the fixed language catalogs for simultaneous translation and camera translation, with
 * every display name read from string resources. The simultaneous list and the source-language
 * list are built as soon as the object is first touched, while the camera list is built only on
 * its first read. findLanguage turns a code stored elsewhere into a Language by checking the
 * simultaneous catalog, and falls back to the caller's own code and name when the code is not
 * listed. getLanguageName looks only at the camera catalog, so the two lookups can disagree for
 * the same code.
 */
package com.raltevo.simple.module.simultaneous

import com.zenletia.ycfy.R
import com.raltevo.simple.bean.Language
import com.raltevo.simple.utils.ApplicationUtils.getString

/**
 * The eager lists call getString once, during the first access to this object, and keep those
 * strings. A later change to the resources' language is therefore not seen by allLanguages or
 * simultaneousSrcLang.
 */
object YDSupportLang {
    /**
     * Index from language code to catalog entry. It stays empty until the first findLanguage call
     * fills it from allLanguages. If two entries ever shared a code, the later one would overwrite
     * the earlier.
     */
    private val languageByCode = hashMapOf<String, Language>()

    /**
     * 有道同传支持的语言列表
     */
    val allLanguages =
        arrayListOf(
            // 中文相关
            Language("zh-CHS", getString(R.string.ts_yd_zh_chs)),
            Language("en", getString(R.string.ts_yd_en)),
            Language("enzh", getString(R.string.ts_yd_enzh)),
            
            // 阿拉伯语方言
            Language("ar-IL", getString(R.string.ts_yd_aril)),
            Language("ar-JO", getString(R.string.ts_yd_ar_jo)),
            Language("ar-AE", getString(R.string.ts_yd_ar_ae)),
            Language("ar-BH", getString(R.string.ts_yd_ar_bh)),
            Language("ar-DZ", getString(R.string.ts_yd_ar_dz)),
            Language("ar-SA", getString(R.string.ts_yd_ar_sa)),
            Language("ar-IQ", getString(R.string.ts_yd_ar_iq)),
            Language("ar-KW", getString(R.string.ts_yd_ar_kw)),
            Language("ar-MA", getString(R.string.ts_yd_ar_ma)),
            Language("ar-TN", getString(R.string.ts_yd_ar_tn)),
            Language("ar-OM", getString(R.string.ts_yd_ar_om)),
            Language("ar-PS", getString(R.string.ts_yd_ar_ps)),
            Language("ar-QA", getString(R.string.ts_yd_ar_qa)),
            Language("ar-LB", getString(R.string.ts_yd_ar_lb)),
            Language("ar-EG", getString(R.string.ts_yd_ar_eg)),
            
            // 其他语言
            Language("pl", getString(R.string.ts_yd_pl)),
            Language("da", getString(R.string.ts_yd_da)),
            Language("de", getString(R.string.ts_yd_de)),
            Language("ru", getString(R.string.ts_yd_ru)),
            Language("fr", getString(R.string.ts_yd_fr)),
            Language("fr-CA", getString(R.string.ts_yd_fr_ca)),
            Language("fi", getString(R.string.ts_yd_fi)),
            Language("ko", getString(R.string.ts_yd_ko)),
            Language("nl", getString(R.string.ts_yd_nl)),
            Language("cs", getString(R.string.ts_yd_cs)),
            Language("hr", getString(R.string.ts_yd_hr)),
            Language("lv", getString(R.string.ts_yd_lv)),
            Language("ro", getString(R.string.ts_yd_ro)),
            Language("ms", getString(R.string.ts_yd_ms)),
            Language("pt-BRA", getString(R.string.ts_yd_pt_bra)),
            Language("pt", getString(R.string.ts_yd_pt)),
            Language("ja", getString(R.string.ts_yd_ja)),
            Language("sv", getString(R.string.ts_yd_sv)),
            
            // 泰卢固语与泰米尔语方言
            Language("te", getString(R.string.ts_yd_te)),
            Language("ta", getString(R.string.ts_yd_ta)),
            Language("ta-SG", getString(R.string.ts_yd_ta_sg)),
            Language("ta-LK", getString(R.string.ts_yd_ta_lk)),
            Language("ta-MY", getString(R.string.ts_yd_ta_my)),
            
            Language("th", getString(R.string.ts_yd_th)),
            Language("tr", getString(R.string.ts_yd_tr)),
            
            // 西班牙语方言
            Language("es", getString(R.string.ts_yd_es)),
            Language("es-AR", getString(R.string.ts_yd_es_ar)),
            Language("es-BO", getString(R.string.ts_yd_es_bo)),
            Language("es-CL", getString(R.string.ts_yd_es_cl)),
            Language("es-COL", getString(R.string.ts_yd_es_col)),
            Language("es-CR", getString(R.string.ts_yd_es_cr)),
            Language("es-EC", getString(R.string.ts_yd_es_ec)),
            Language("es-SV", getString(R.string.ts_yd_es_sv)),
            Language("es-US", getString(R.string.ts_yd_es_us)),
            Language("es-GT", getString(R.string.ts_yd_es_gt)),
            Language("es-HN", getString(R.string.ts_yd_es_hn)),
            Language("es-MEX", getString(R.string.ts_yd_es_mex)),
            Language("es-NI", getString(R.string.ts_yd_es_ni)),
            Language("es-PA", getString(R.string.ts_yd_es_pa)),
            Language("es-PY", getString(R.string.ts_yd_es_py)),
            Language("es-PE", getString(R.string.ts_yd_es_pe)),
            Language("es-PR", getString(R.string.ts_yd_es_pr)),
            Language("es-DO", getString(R.string.ts_yd_es_do)),
            Language("es-UY", getString(R.string.ts_yd_es_uy)),
            Language("es-VE", getString(R.string.ts_yd_es_ve)),
            
            Language("it", getString(R.string.ts_yd_it)),
            Language("hi", getString(R.string.ts_yd_hi)),
            
            // 英语方言
            Language("en-AUS", getString(R.string.ts_yd_en_aus)),
            Language("en-CA", getString(R.string.ts_yd_en_ca)),
            Language("en-GH", getString(R.string.ts_yd_en_gh)),
            Language("en-GBR", getString(R.string.ts_yd_en_gbr)),
            Language("en-IND", getString(R.string.ts_yd_en_ind)),
            Language("en-IE", getString(R.string.ts_yd_en_ie)),
            Language("en-KE", getString(R.string.ts_yd_en_ke)),
            Language("en-NZ", getString(R.string.ts_yd_en_nz)),
            Language("en-NG", getString(R.string.ts_yd_en_ng)),
            Language("en-PH", getString(R.string.ts_yd_en_ph)),
            Language("en-SG", getString(R.string.ts_yd_en_sg)),
            Language("en-ZAF", getString(R.string.ts_yd_en_zaf)),
            Language("en-TZ", getString(R.string.ts_yd_en_tz)),
            Language("en-US", getString(R.string.ts_yd_en_us)),
            
            Language("vi", getString(R.string.ts_yd_vi)),
            
            // 其他语言
            Language("zh-TWN", getString(R.string.ts_yd_zh_twn)),
            Language("lo", getString(R.string.ts_yd_lo)),
            Language("bn", getString(R.string.ts_yd_bn)),
            Language("bn-IN", getString(R.string.ts_yd_bn_in)),
            Language("tl", getString(R.string.ts_yd_tl))
        )
    
    /**
     * 摄像头翻译支持的语言列表
     */
    val cameraLanguages = lazy {
        // This is not a subset of allLanguages. "en" takes its name from ts_main_english rather
        // than ts_yd_en, and "ar" and "id" exist only here. findLanguage therefore never resolves
        // those two codes to these names.
        arrayListOf(
            Language("zh-CHS", getString(R.string.ts_yd_zh_chs)),
            Language("en", getString(R.string.ts_main_english)),
            Language("ja", getString(R.string.ts_yd_ja)),
            Language("ko", getString(R.string.ts_yd_ko)),
            Language("fr", getString(R.string.ts_yd_fr)),
            Language("es", getString(R.string.ts_yd_es)),
            Language("pt", getString(R.string.ts_yd_pt)),
            Language("ru", getString(R.string.ts_yd_ru)),
            Language("vi", getString(R.string.ts_yd_vi)),
            Language("de", getString(R.string.ts_yd_de)),
            Language("ar", getString(R.string.ts_yd_ar)),
            Language("id", getString(R.string.ts_yd_id))
        )
    }
    
    /**
     * Reading this property runs the lazy block once and returns the same list afterwards. Keeping
     * cameraLanguages as a public Lazy also lets callers check isInitialized without forcing the
     * build.
     */
    val mCameraList by cameraLanguages

    /** The simultaneous (Youdao) list, by the name history rows use. */
    val supportedLanguages get() = allLanguages

    /**
     * 同声传译支持的源语言列表
     * 支持中文和英文
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val simultaneousSrcLang =
        arrayListOf(
            Language("zh-CHS", getString(R.string.str_yd_doc_zh)),
            Language("en", getString(R.string.str_yd_doc_en))
        )

    /**
     * The result always carries languageCode. Only the name varies: it comes from the catalog when
     * the code is listed and from languageName when it is not.
     */
    fun findLanguage(languageCode: String, languageName: String): Language {
        // Emptiness stands in for "index not built yet". Because allLanguages is never empty, the
        // map is filled exactly once.
        if (languageByCode.keys.isEmpty()) {
            allLanguages.forEach {
                languageByCode[it.language] = it
            }
        }
        // Example: ("es-MEX", "x") finds the catalog entry and returns the resource name, ignoring
        // "x". ("ar", "Arabic") misses, because plain "ar" exists only in the camera list, so it
        // returns Language("ar", "Arabic").
        val find = languageByCode[languageCode]
        if (find != null) {
            // A new Language is built from the entry's fields, so the caller never holds the
            // catalog object itself.
            return Language(find.language, find.name)
        } else {
            // Codes unknown to the catalog pass through unchanged with the caller's name, so this
            // method never fails on an unlisted code.
            return Language(languageCode, languageName)
        }
    }
    
    /**
     * 根据语言代码获取语言名称
     * @param code 语言代码
     * @return 语言名称，如果找不到则返回 null
     */
    fun getLanguageName(code: String): String? {
        // This is a linear search of the camera list only, and the first call triggers that list's
        // lazy build. For example, "id" returns its resource name, while "es-MEX" returns null
        // even though allLanguages lists it.
        return mCameraList.find { it.language == code }?.name
    }
}
