/*
 * Collects the non-empty texts of the given nodes, reads the source and target language codes
 * (English when none is stored), and sends them as one list request through the layout's network
 * adapter. Each of the three callbacks passed cancels the 15 s timeout and calls onDone; success
 * draws results over the nodes by index, while failure and VIP-required close the overlay.
 */
package com.raltevo.simple.module.screen

import android.text.TextUtils
import com.raltevo.simple.bean.Language
import com.raltevo.simple.bean.TextTranslatorListRequestParams
import com.raltevo.simple.service.accessibility.core.viewnode.ViewNode
import com.raltevo.simple.sp.ScreenTranslatorLanguageSp
import com.raltevo.simple.utils.GsonUtil
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.translateNodes(
    list: List<ViewNode>,
    layout: FloatFullTranslateLayout,
    onDone: () -> Unit,
) {
    val sourceList = mutableListOf<String>()

    list.forEach { viewNode ->
        val content = viewNode.getText()
        // Nodes with null or empty text are skipped, so sourceList can hold fewer entries than
        // list.
        if (content != null && !TextUtils.isEmpty(content)) {
            sourceList.add(content.toString())
        }
    }

    val sourceLanguage = FloatLanguageManager.getSourceLanguage()
    val targetLanguage = FloatLanguageManager.getTargetLanguage()
    // 读取源语言和目标语言的名称，结果未被使用
    GsonUtil.fromJsonToClass(
        Language::class.java,
        ScreenTranslatorLanguageSp.getInstance().getString("screen_source_language", "")
    )?.name
    GsonUtil.fromJsonToClass(
        Language::class.java, ScreenTranslatorLanguageSp.getInstance().getTarLanguage()
    )?.name

    val requestParams = TextTranslatorListRequestParams(
        sourceLanguage,
        targetLanguage,
        sourceList,
    )

    layout.netAdapter.translateList(
        requestParams,
        OnTranslateListSuccess(onDone, list, layout),
        OnTranslateListFailure(onDone, layout),
        OnTranslateVipRequired(onDone, layout)
    )

}
