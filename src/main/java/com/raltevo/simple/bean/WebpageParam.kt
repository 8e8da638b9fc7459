/*
 * Groups the language pair and other page values, each with a default so any can be omitted.
 */
package com.raltevo.simple.bean

data class WebpageParam(
        var langFrom: String = "",
        var langTo: String = "",
        var openId: String = "",
        val tk: String = "",
        val appvn: String = "",
        val pkg: String = ""
)
