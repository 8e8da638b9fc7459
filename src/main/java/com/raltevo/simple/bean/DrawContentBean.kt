/*
 * Wraps one content line; toString shows it by property name.
 */
package com.raltevo.simple.bean

data class DrawContentBean(val contentLine: String) {
    override fun toString(): String {
        return "DrawContentBean(contentLine=$contentLine)"
    }
}
