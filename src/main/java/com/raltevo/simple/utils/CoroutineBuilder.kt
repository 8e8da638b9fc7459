package com.raltevo.simple.utils

/**
 * rxLaunch reads these fields, and any callback left null is skipped.
 */
class CoroutineBuilder<T> {
    var block: (suspend () -> T?)? = null
    var onSuccess: ((T?) -> Unit)? = null
    var onError: ((Throwable) -> Unit)? = null
}
