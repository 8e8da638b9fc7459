/*
 * Adapts the SDK's callback OCR listener to a suspending caller by resuming the given continuation
 * once, either with the result or with an exception.
 */
package com.raltevo.simple.module.camera.result

import com.youdao.sdk.ydonlinetranslate.OCRTranslateResult
import com.youdao.sdk.ydonlinetranslate.OcrTranslateListener
import com.youdao.sdk.ydtranslate.TranslateErrorCode

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

internal class OcrContinuationListener(
    private val continuation: CancellableContinuation<OCRTranslateResult>,
) : OcrTranslateListener {
    
    override fun onError(code: TranslateErrorCode?, message: String?) {
        // The exception message is the error code's message, and it is null when the code is null.
        continuation.resumeWithException(Exception(code?.message))
    }
    
    override fun onResult(result: OCRTranslateResult?, input: String?, requestId: String?) {
        // A null result is treated as a failure, so the caller only ever receives a non-null
        // OCRTranslateResult.
        if (result != null) {
            continuation.resume(result)
        } else {
            continuation.resumeWithException(Exception("result is null"))
        }
    }
}
