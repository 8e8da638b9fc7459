package com.raltevo.simple.dialog.language

import androidx.annotation.Keep
import com.raltevo.simple.bean.Language

/**
 * 搜索语言列表数据
 * @property list List<Language>?
 * @property state SearchState
 * @constructor
 */
@Keep
data class SearchData(val list: List<Language>?, val state: SearchState)
