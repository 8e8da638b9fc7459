/*
 * Pairs an event code with an account string, which is left empty when not given.
 */
package com.raltevo.simple.event

data class MsgEvent(val code: Int, val account: String = "") {
}
