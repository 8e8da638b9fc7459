/*
 * Lists the sixteen languages offered for webpage translation, each a code paired with a display
 * name. Every name is read from string resources once, when the object first loads, so a later
 * locale change does not update it. languageMap lets callers look up these same Language objects
 * by code instead of by list position.
 */
package com.raltevo.simple.module.webpage

import com.zenletia.ycfy.R
import com.raltevo.simple.bean.Language
import com.raltevo.simple.utils.ApplicationUtils

object WebTransSupportLang {

    /**
     * Keep this order in step with languageMap, which picks entries by index. For example, "ja"
     * maps to supportedLanguages[9]. Inserting or reordering an entry here without updating those
     * indices pairs codes with the wrong languages.
     */
    val supportedLanguages = mutableListOf(
        Language("ar", ApplicationUtils.getString(R.string.str_web_trans_support_ar)),//阿拉伯语
        Language("de", ApplicationUtils.getString(R.string.str_web_trans_support_de)),//德语
        Language("en", ApplicationUtils.getString(R.string.str_yd_doc_en)),          //英文
        Language("zh-CHS", ApplicationUtils.getString(R.string.str_yd_doc_zh)),      //简体中文
        Language("zh-CHT", ApplicationUtils.getString(R.string.str_web_trans_support_zh_cht)),      //繁体中文
        Language("es", ApplicationUtils.getString(R.string.str_web_trans_support_es)),//西班牙语
        Language("fr", ApplicationUtils.getString(R.string.str_web_trans_support_fr)),//法语
        Language("id", ApplicationUtils.getString(R.string.str_web_trans_support_id)),//印尼语
        Language("it", ApplicationUtils.getString(R.string.str_web_trans_support_it)),//意大利语
        Language("ja", ApplicationUtils.getString(R.string.str_web_trans_support_ja)),//日文
        Language("ko", ApplicationUtils.getString(R.string.str_web_trans_support_ko)),//韩语
        Language("nl", ApplicationUtils.getString(R.string.str_web_trans_support_nl)),//荷兰语
        Language("pt", ApplicationUtils.getString(R.string.str_web_trans_support_pt)),//葡萄牙语
        Language("ru", ApplicationUtils.getString(R.string.str_web_trans_support_ru)),//俄语
        Language("th", ApplicationUtils.getString(R.string.str_web_trans_support_th)),//泰语
        Language("vi", ApplicationUtils.getString(R.string.str_web_trans_support_vi)),//越南语
    )

    /**
     * The values are the same instances held in supportedLanguages, not copies, so a change to a
     * Language object shows through both.
     */
    val languageMap = hashMapOf(
        "ar" to supportedLanguages[0],
        "de" to supportedLanguages[1],
        "en" to supportedLanguages[2],
        "zh-CHS" to supportedLanguages[3],
        "zh-CHT" to supportedLanguages[4],
        "es" to supportedLanguages[5],
        "fr" to supportedLanguages[6],
        "id" to supportedLanguages[7],
        "it" to supportedLanguages[8],
        "ja" to supportedLanguages[9],
        "ko" to supportedLanguages[10],
        "nl" to supportedLanguages[11],
        "pt" to supportedLanguages[12],
        "ru" to supportedLanguages[13],
        "th" to supportedLanguages[14],
        "vi" to supportedLanguages[15],
    )
}
