/*
 * Carries a single time value stored as a Long.
 */
package com.raltevo.simple.bean

data class CustomerBean(
    val time: Long
)
