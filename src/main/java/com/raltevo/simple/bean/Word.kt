/*
 * Holds a word's text together with its bounding box, both as strings.
 */
package com.raltevo.simple.bean

data class Word (
    val boundingBox : String,
    val text : String
)
