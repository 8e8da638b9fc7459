/*
 * Holds either an error message or a translation result, letting a consumer cover both outcomes
 * with an exhaustive when.
 */
package com.raltevo.simple.module.camera.word.domain

import com.raltevo.simple.module.camera.word.model.WordTranslationResult

sealed class WordTranslationAnalysisResult {
  data class Error(val message: String) : WordTranslationAnalysisResult()
  data class Success(val translationResult: WordTranslationResult) : WordTranslationAnalysisResult()
}
