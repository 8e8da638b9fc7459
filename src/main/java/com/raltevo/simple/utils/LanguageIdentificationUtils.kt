/*
 * Wraps ML Kit language identification as a suspend call. A fresh identifier client is created for
 * each call, its Task callbacks resume the coroutine with a language code or null, and the client
 * is closed once the task completes. A top-level function taking the text as a parameter forwards
 * to the extension.
 */
package com.raltevo.simple.utils

import com.google.mlkit.nl.languageid.LanguageIdentification
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 识别语言
 *
 * @return 标准的语言代码，无法识别或失败时返回 null
 */
suspend fun String.identifyLanguageOrNull(): String? = withContext(Dispatchers.IO) {
    suspendCancellableCoroutine { cancellableContinuation ->
        val languageIdentifier = LanguageIdentification.getClient()
        languageIdentifier.identifyLanguage(this@identifyLanguageOrNull)
            .addOnSuccessListener {
                // ML Kit reports "und" when the language is undetermined, and that is mapped to
                // null.
                cancellableContinuation.resume(if (it == "und") null else it)
            }
            .addOnFailureListener {
                it.printStackTrace()
                cancellableContinuation.resume(null)
            }
            .addOnCompleteListener { languageIdentifier.close() }
    }
}

/**
 * Both functions compile to a static method taking a String and a Continuation in the same file
 * class, so the rename keeps their JVM signatures apart.
 */
@JvmName("identifyLanguageOf")
suspend fun identifyLanguageOrNull(text: String): String? = text.identifyLanguageOrNull()
