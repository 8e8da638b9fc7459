/*
 * Describes an app language together with its selection flag and offline model state. Two Language
 * values are equal when their language codes match ignoring case, and hashCode lowercases the code
 * the same way to stay consistent.
 */
package com.raltevo.simple.bean

import com.raltevo.simple.module.text.MLKitTextTranslate
import java.util.Objects

/**
 * 应用内部语言的定义
 */
data class Language(val language: String, val name: String, var selected: Int = 0, var offlineModelState: MLKitTextTranslate.ModelState? = MLKitTextTranslate.ModelState.NOT_SUPPORT) {
    override fun equals(other: Any?): Boolean {
        if (language == other) return true
        if (other !is Language) {
            return false
        }
        return Objects.equals(language.lowercase(), other.language.lowercase());
    }

    override fun hashCode(): Int {
        return Objects.hash(language.lowercase());
    }

    /**
     * Only the value 1 counts as selected.
     */
    val isSelected: Boolean
        get() = selected == 1
}
