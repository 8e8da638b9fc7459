package com.raltevo.simple.dialog.language

/**
 * SEARCH_RESULT_EMPTY comes with a null list in SearchData, not an empty one.
 */
enum class SearchState {
    SEARCH_RESULT_CLEAR, // 清空
    SEARCH_RESULT_EMPTY, // 空列表
    SEARCH_RESULT_RESULT // 有数据
}
