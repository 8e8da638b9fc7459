/*
 * Pairs an integer event code with an arbitrary, possibly null payload.
 */
package com.raltevo.simple.domain.model.event

data class MsgAnyEvent(
    val code: Int,
    val any: Any?
)
