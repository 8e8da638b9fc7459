/*
 * Holds the state of the word-selection camera translation screen and runs one image analysis at a
 * time. startAnalyzeAndTranslate clears the state, cancels any earlier job and collects results
 * from AnalyzeTranslateUseCase, with upstream work on the IO dispatcher. Each success stores the
 * result, writes a history record and, for users who are not VIP, counts one free use and emits
 * the remaining count. resetAnalysis stops the job and locks the last result if one exists.
 */
package com.raltevo.simple.module.camera.word.ui

import android.graphics.Rect
import androidx.camera.core.ImageAnalysis
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.simple.database.bean.CameraTransBean
import com.raltevo.simple.history.TranslateHistoryManager
import com.raltevo.simple.manager.TextLanguageManager
import com.raltevo.simple.module.camera.CameraTranslationMode
import com.raltevo.simple.module.camera.CameraTranslationModeViewModel
import com.raltevo.simple.module.camera.word.domain.AnalyzeTranslateUseCase
import com.raltevo.simple.module.camera.word.domain.WordTranslationAnalysisResult
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.utils.ExecutorsUtils
import com.raltevo.simple.utils.GsonUtil
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class CameraWordTranslationViewModel(
    private val translationModeViewModel: CameraTranslationModeViewModel,
) : ViewModel() {

    private val analyzeTranslateUseCase by lazy { AnalyzeTranslateUseCase() }
    private val _uiState = MutableStateFlow(WordTranslationUiState())
    val uiState: StateFlow<WordTranslationUiState> = _uiState.asStateFlow()

    /**
     * Returning to any mode other than word selection discards the prompt, lock and translation
     * result. It comes after _uiState, which it writes at once when the screen opens in another
     * mode.
     */
    init {
        viewModelScope.launch {
            translationModeViewModel.mode.collect { mode ->
                if (mode != CameraTranslationMode.WORD_SELECTION) {
                    _uiState.value = WordTranslationUiState()
                }
            }
        }
    }

    private val _countEvents = MutableSharedFlow<Int>()
    val countEvents: SharedFlow<Int> = _countEvents.asSharedFlow()

    /**
     * Only the latest analysis runs, because each start cancels the job held here before it
     * replaces it.
     */
    private var analysisJob: Job? = null

    fun startAnalyzeAndTranslate(
        imageAnalysis: ImageAnalysis,
        previewRect: Rect,
        cropRect: Rect
    ) {
        // Builds a fresh state instead of copying the old one, so a new start also drops any
        // earlier lock and result.
        _uiState.value = WordTranslationUiState(
            prompt = WordTranslationPrompt.GUIDE,
            isTranslating = true
        )
        analysisJob?.cancel()
        analysisJob = viewModelScope.launch {
            // The catch below sees only errors from the use case's flow, not from the collect
            // block. Because flowOn sits after it, its state write runs on the IO dispatcher.
            analyzeTranslateUseCase.analyzeAndTranslate(
                imageAnalysis,
                previewRect,
                cropRect,
                ExecutorsUtils.singleThreadExecutor
            ).catch { error ->
                if (error is CancellationException) throw error
                error.message?.let { }
                _uiState.value = _uiState.value.copy(
                    prompt = WordTranslationPrompt.NOT_FOUND
                )
            }.flowOn(Dispatchers.IO)
                .collect { analysis ->
                    when (analysis) {
                        is WordTranslationAnalysisResult.Success -> {
                            analysis.translationResult.toString().let { }
                            // isTranslating stays true here; only resetAnalysis clears it.
                            _uiState.value = _uiState.value.copy(
                                prompt = WordTranslationPrompt.RELEASE_TO_LOCK,
                                translationResult = analysis.translationResult
                            )
                            // Every success in the flow adds a record, passing a limit of 100.
                            TranslateHistoryManager.cameraTransDaoLazy.value.insertWithLimit(CameraTransBean(
                                srcCode = "en",
                                dstCode = "zh",
                                // CameraTranslationMode.WORD_SELECTION
                                mode = 1,
                                data = GsonUtil.bean2Json(analysis.translationResult)
                            ), 100)
                            if (AppUserManager.isUserVip().not()) {
                                TextLanguageManager.instanceHolder
                                TextLanguageManager.getInstance().incrementFreeUsedCount()
                                // With replay 0 and no buffer, a count emitted while nothing
                                // collects countEvents is dropped. While a collector is present,
                                // this call suspends the analysis collection until the count is
                                // delivered.
                                _countEvents.emit(TextLanguageManager.getInstance().remainingFreeCount)
                            }
                        }

                        is WordTranslationAnalysisResult.Error -> {
                            analysis.message
                            // copy keeps any result from an earlier success in the same run. So
                            // Success then Error still shows that result, and a later
                            // resetAnalysis locks it.
                            _uiState.value = _uiState.value.copy(
                                prompt = WordTranslationPrompt.NOT_FOUND
                            )
                        }
                    }
                }
        }
    }

    fun resetAnalysis() {
        analysisJob?.cancel()
        // For example, with a result present, reset gives LOCKED and isLocked true. With none, it
        // gives INITIAL and isLocked false.
        val isLocked = _uiState.value.translationResult != null
        _uiState.value = _uiState.value.copy(
            prompt = if (isLocked) WordTranslationPrompt.LOCKED else WordTranslationPrompt.INITIAL,
            isTranslating = false,
            isLocked = isLocked
        )
    }
}
