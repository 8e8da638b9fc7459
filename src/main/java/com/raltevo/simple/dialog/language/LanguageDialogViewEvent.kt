package com.raltevo.simple.dialog.language

import com.raltevo.simple.bean.Language

/**
 * 事件类
 */
sealed class LanguageDialogViewEvent {

    /**
     * 更新头部View显示事件
     * @property isShow Boolean
     * @constructor
     */
    data class UpdateHeaderViewEvent (
        val isShow: Boolean
    ) : LanguageDialogViewEvent()

    /**
     * 展示最近使用的语言列表事件
     * @property list List<Language>
     * @constructor
     */
    data class ShowRecentListEvent (
        val list : List<Language>
    ) : LanguageDialogViewEvent()

    /**
     * 展示支持语言列表事件
     * @property list List<Language>
     * @constructor
     */
    data class ShowSupportListEvent (
        val list : List<Language>
    ) : LanguageDialogViewEvent()

    /**
     * 展示网络错误事件
     * @property isShow Boolean
     * @constructor
     */
    data class ShowNetErrorEvent (
        val isShow : Boolean
    ) : LanguageDialogViewEvent()

    /**
     * 展示空白布局事件
     * @property isShow Boolean
     * @constructor
     */
    data class ShowEmptyLayoutEvent (
        val isShow : Boolean
    ) : LanguageDialogViewEvent()

}
