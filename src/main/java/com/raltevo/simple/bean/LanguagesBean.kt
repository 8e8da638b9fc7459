/*
 * Holds a list of Language entries as one value object.
 */
package com.raltevo.simple.bean

data class LanguagesBean(val languages: List<Language>)//语言列表
