/*
 * Defines an IOException subclass that also keeps its message text in msg.
 */
package com.raltevo.simple.lib.net.components.exception

import java.io.IOException

class TranslatorMsgException constructor(
    val msg: String,
) : IOException(msg)
