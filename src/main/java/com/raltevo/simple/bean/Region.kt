package com.raltevo.simple.bean

/**
 * A text block: its bounding box string and its lines.
 */
data class Region(val boundingBox: String, val lines: List<Line>)
