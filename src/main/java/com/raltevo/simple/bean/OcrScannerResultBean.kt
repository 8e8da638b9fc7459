/*
 * Root of an OCR result, holding regions, which hold lines, which hold words.
 */
package com.raltevo.simple.bean

data class OcrScannerResultBean(val language: String, val orientation: String, val regions: List<Region>, val textAngle: Double)
