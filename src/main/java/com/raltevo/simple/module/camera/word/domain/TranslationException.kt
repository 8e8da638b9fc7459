/*
 * Groups the translation use case's failures by type: API errors, an exhausted free quota and
 * blank input, each carrying a message.
 */
package com.raltevo.simple.module.camera.word.domain

sealed class TranslationException(
  message: String?, cause: Throwable?,
) : Exception(message, cause) {
  class ApiException(message: String) : TranslationException(message, null)
  class LimitExceededException(message: String?, cause: Throwable?) :
    TranslationException(message, cause)

  class ContentEmptyException(message: String?, cause: Throwable?) :
    TranslationException(message, cause)
}
