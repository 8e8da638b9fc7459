/*
 * App identity and version values; tk has no default and must be given.
 */
package com.jy.nethelper.data

data class Params(
    val pkg: String = "com.example.app",
    val versionCode: Int = 10026,
    val versionName: String = "1.2.6",
    val phoneChannel: String = "common",
    val tk: String,
    val ch: String = "cn",
    )
