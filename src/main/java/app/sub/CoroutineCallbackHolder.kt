package app.sub

/**
 * One request for rxLaunch: request runs off the main thread, callback gets its result, onError any
 * exception.
 */
class CoroutineCallbackHolder {
    var request: (suspend () -> Any?)? = null
    var callback: ((Any?) -> Unit)? = null
    var onError: ((Throwable) -> Unit)? = null
}
