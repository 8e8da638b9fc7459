/*
 * Holds a status code, image URL and nested integer point lists.
 */
package com.raltevo.simple.bean

import androidx.annotation.Keep

@Keep
data class DocDetection(val dealStatus: Int?, val imageUrl: String?, val points: List<List<Int>>?)
