/*
 * Holds the suspend block and the success and error callbacks that rxLaunch reads, with onRequest
 * as an alias for block.
 */
package com.raltevo.simple.utils

class CoroutineBuilder {
    var block: (suspend () -> Any?)? = null
    var onSuccess: ((Any?) -> Unit)? = null
    var onError: ((Throwable) -> Unit)? = null

    /**
     * Another name for block.
     */
    var onRequest: (suspend () -> Any?)?
        get() = block
        set(value) {
            block = value
        }
}
