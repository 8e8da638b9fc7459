/*
 * Pairs a degrees value with an ordered list of content lines.
 */
package com.raltevo.simple.bean

data class DrawTargetResultBean(val degrees: Int, val list: List<DrawContentBean>)
