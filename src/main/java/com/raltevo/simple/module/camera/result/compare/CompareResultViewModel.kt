/*
 * Plays text-to-speech for one region of a camera translation, either its original text or its
 * translation, and publishes progress through a state flow. Each tap runs under a mutex: any
 * active playback job is cancelled and joined first, and a second tap on the same region and side
 * only stops it. The new job fetches an audio file path through TtsUpLoadManger, then plays it
 * through TtsPlayerManager. Each callback API is wrapped in a cancellable suspension, so
 * cancelling the job cancels the load or stops the player. The state moves from Loading to Playing
 * and back to Initial.
 */
package com.raltevo.simple.module.camera.result.compare

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenletia.ycfy.R
import com.raltevo.simple.lib.player.MyPlayer
import com.raltevo.simple.lib.player.TtsPlayerManager
import com.raltevo.simple.lib.player.TtsUpLoadManger
import com.raltevo.simple.manager.CameraTranslatorManager
import com.raltevo.simple.module.camera.result.direct.CameraResultViewModel
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.TtsFileUtils
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CompareResultViewModel(
    state: SavedStateHandle
) : CameraResultViewModel(state) {

    /**
     * Loading and Playing carry the region index and side, so observers can tell which region is
     * busy.
     */
    private val mutablePlayState = MutableStateFlow<PlayState>(Initial)
    val playState = mutablePlayState.asStateFlow()

    /**
     * Records the region and side of the most recently launched job; they are compared only while
     * that job is still active.
     */
    private var playingIndex = -1
    private var playingTranslation = false
    private var playJob: Job? = null
    /**
     * Serializes taps so that one tap's cancel, join and relaunch finish before the next tap reads
     * playJob.
     */
    private val playMutex = Mutex()

    fun startOrStopPlay(context: Context, regionIndex: Int, isTranslation: Boolean) {
        viewModelScope.launch {
            playMutex.withLock {
            playJob?.apply {
                if (isActive) {
                    cancel()
                    // Joining waits for the old job to reset the state to Initial, so that reset
                    // cannot overwrite the new job's Loading state.
                    join()
                    // Tapping the region that is playing only stops it
                    if (regionIndex == playingIndex && isTranslation == playingTranslation) {
                        // Leaves the outer coroutine; withLock still releases the mutex.
                        return@launch
                    }
                }
            }
            playingIndex = regionIndex
            playingTranslation = isTranslation
            // Launched inside the outer coroutine, so the mutex is released as soon as the job is
            // started rather than when playback ends.
            playJob = launch {
                val ttsLang =
                    (if (isTranslation) {
                        CameraTranslatorManager.getInstance().targetLanguageCode
                    } else {
                        CameraTranslatorManager.getInstance().sourceLanguageCode
                    }).let {
                        // The language code "zh-CHS" is sent to the loader as "zh"; every other
                        // code passes through unchanged.
                        if (it == "zh-CHS") {
                            "zh"
                        } else {
                            it
                        }
                    }
                val regions = this@CompareResultViewModel.cameraTranslation.regions
                // With no regions, the job ends before any state change, so the state stays as it
                // was.
                val region = regions?.get(regionIndex) ?: return@launch
                val ttsText = if (isTranslation) {
                    region.translation
                } else {
                    region.originalText
                }
                mutablePlayState.value = Loading(regionIndex, isTranslation)
                val ttsPath = try {
                    // Resumes only once: whichever of onSuccess or onFinished comes first wins,
                    // and the isActive checks make any later callback a no-op.
                    suspendCancellableCoroutine<String> { cont ->
                        cont.invokeOnCancellation {
                            TtsUpLoadManger.cancelLoad()
                        }
                        TtsUpLoadManger.load(context, ttsLang, ttsText,object : TtsUpLoadManger.LoadEventListener() {
                            override fun onStarted() {

                            }

                            override fun onSuccess(text: String, filepath: String) {
                                if (cont.isActive) {
                                    if (filepath != null) {
                                        cont.resume(filepath)
                                    } else {
                                        cont.resumeWithException(Exception("null path"))
                                    }
                                }
                            }

                            override fun onFinished() {
                                if (cont.isActive) {
                                    cont.resumeWithException(Exception("load error"))
                                }
                            }
                        })
                    }
                } catch (e: Exception) {
                    // Cancellation from a newer tap shows no toast, while real load failures do;
                    // both paths reset the state to Initial.
                    if (e !is CancellationException) {
                        ToastUtils.showToastRes(R.string.ts_tts_play_error)
                    }
                    mutablePlayState.value = Initial
                    return@launch
                }
                mutablePlayState.value = Playing(regionIndex, isTranslation)
                try {
                    // Suspends until onComplete resumes normally or onError2 resumes with an
                    // exception.
                    suspendCancellableCoroutine<Unit> { cont ->
                        cont.invokeOnCancellation {
                            TtsPlayerManager.getInstance().stop()
                        }
                        TtsPlayerManager.getInstance().play(context, ttsPath, object : MyPlayer.PlayEventListener() {
                            override fun onPrepared2() {

                            }

                            override fun onComplete() {
                                if (cont.isActive) {
                                    cont.resume(Unit)
                                }
                            }

                            override fun onError2() {
                                if (cont.isActive) {
                                    cont.resumeWithException(Exception("play error"))
                                }
                            }

                            override fun onFinish() {

                            }
                        }
                        )
                    }
                } catch (e: Exception) {
                    if (e !is CancellationException) {
                        ToastUtils.showToastRes(R.string.ts_tts_play_error)
                        // The file is deleted only on a real playback error; a cancelled playback
                        // keeps it.
                        TtsFileUtils.deleteTtsFile(context, File(ttsPath))
                    }
                }
                // Reached after completion, an error, or cancellation, because the catch above
                // swallows the CancellationException.
                mutablePlayState.value = Initial
            }
            }
        }
    }

}
