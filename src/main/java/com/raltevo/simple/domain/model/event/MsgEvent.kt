package com.raltevo.simple.domain.model.event

/**
 * Event message identified by a code. The account is always empty.
 **/
data class MsgEvent(
    val code: Int,
) {

    /**
     * Declared in the body, so the data class's generated members skip it; equals and hashCode
     * below add it back.
     */
    val account: String = ""

    override fun toString(): String = "MsgEvent(code=$code, account=$account)"

    /**
     * Since account is always empty, equality effectively compares codes only.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MsgEvent) return false
        return code == other.code && account == other.account
    }

    override fun hashCode(): Int = account.hashCode() + code * 31
}
