/*
 * One OCR text line: a bounding box string and its words.
 */
package com.raltevo.simple.bean

data class Line(val boundingBox: String, val words: List<Word>)
