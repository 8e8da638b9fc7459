/*
 * Runs continuous speech recognition that automatically identifies which of two languages,
 * sourceLang or targetLang, is being spoken. start builds a new recognizer from the current
 * languages and registers the event handlers. It tears down the previous recognizer first, unless
 * a start or stop request is still pending. isSupported begins recognition and isRecognizing ends
 * it, and each refuses while the opposite asynchronous request is unfinished; the two futures are
 * the state they share. onRecognized records the detected language, restarts a 3-second countdown
 * when paramsBuilder is set, and posts the text to the UI thread. The languages must be set before
 * start, and start must be called before isSupported.
 */
package com.raltevo.simple.speech.handler

import androidx.fragment.app.FragmentActivity
import com.microsoft.cognitiveservices.speech.AutoDetectSourceLanguageConfig
import com.microsoft.cognitiveservices.speech.AutoDetectSourceLanguageResult
import com.microsoft.cognitiveservices.speech.PropertyId
import com.microsoft.cognitiveservices.speech.SpeechConfig
import com.microsoft.cognitiveservices.speech.SpeechRecognitionResult
import com.microsoft.cognitiveservices.speech.SpeechRecognizer
import com.microsoft.cognitiveservices.speech.audio.AudioConfig
import com.raltevo.simple.speech.handler.param.ParamsBuilder
import com.raltevo.simple.utils.MyCountDownTimer
import com.raltevo.simple.utils.UiRunner
import speech.RecognizedTextTask
import speech.SpeechEventHandler
import speech.SpeechSessionEventHandler
import java.util.concurrent.Future

class MicrosoftSpeechHandler
constructor(val callback: RecCallback) : SpeechHandler {

    var recognizer: SpeechRecognizer? = null

    private var micConfig: AudioConfig? = null

    var paramsBuilder: ParamsBuilder? = null


    // Pending stop request: while it is unfinished, start keeps the current recognizer and
    // isSupported returns false.
    var stopFuture:Future<Void>? = null

    // Pending start request: while it is unfinished, start keeps the current recognizer and
    // isRecognizing returns false.
    var startFuture:Future<Void>? = null

    var timer: MyCountDownTimer? = null


    // Read only when start builds a recognizer, so a change takes effect at the next start.
    var sourceLang:String = "zh-CN"

    var targetLang:String = "en-US"

    // Overwritten by each onRecognized with the language the service identified.
    var detectedLang = "zh-CN"
    override fun isRecognizing(): Boolean {
        try {
            recognizer?.run {
                // Example: right after isSupported, startFuture is not done, so this returns false
                // and sends no stop.
                if (startFuture?.isDone == false) return false
                // Only issue a new stop request when no earlier one is still pending
                if (stopFuture?.isDone != false) {
                    stopFuture = stopContinuousRecognitionAsync()
                }
                return true
            }
        } catch (e: Exception) {
            // The exception is swallowed, and the method falls through to return false.
            e.message
        }
        // Also reached when no recognizer exists, that is, before start or after onDestroy.
        return false
    }

    override fun setLanguage(sourceLang: String) {
        this.sourceLang = sourceLang
    }

    override fun start(activity: FragmentActivity) {
        // The configs are created before the existing recognizer is checked, so the early-return
        // branches below must close them.
        val speechConfig: SpeechConfig = SpeechConfig.fromSubscription(
            "YOUR_SPEECH_SUBSCRIPTION_KEY",
            "southeastasia"
        )

        // Configure to use continuous language identification
        val autoDetectSourceLanguageConfig:AutoDetectSourceLanguageConfig = AutoDetectSourceLanguageConfig.fromLanguages(
            mutableListOf(sourceLang, targetLang))
        speechConfig.setProperty(PropertyId.SpeechServiceConnection_LanguageIdMode, "Continuous")

        val audioConfig:AudioConfig = AudioConfig.fromDefaultMicrophoneInput()

        recognizer?.run {
            when{
                // A pending stop or start keeps the current recognizer; the new configs are closed
                // and start returns without replacing it.
                stopFuture?.isDone == false -> { speechConfig.close(); autoDetectSourceLanguageConfig.close(); audioConfig.close(); return }

                startFuture?.isDone == false -> { speechConfig.close(); autoDetectSourceLanguageConfig.close(); audioConfig.close(); return }

                else -> { close(); micConfig?.close(); micConfig = null }

            }
            // Reached only from the else branch, after the old recognizer and microphone config
            // are closed.
            recognizer = null
        }
        recognizer = SpeechRecognizer(speechConfig, autoDetectSourceLanguageConfig, audioConfig)
        // The audio config is kept so that it is closed together with the recognizer on the next
        // start or in onDestroy.
        micConfig = audioConfig

        recognizer?.run {
            //识別結果イベント
            recognizing.addEventListener(SpeechEventHandler(this@MicrosoftSpeechHandler, 0))
            // Interim recognizing events are registered with index 0, and final recognized events
            // with index 1.
            recognized.addEventListener(SpeechEventHandler(this@MicrosoftSpeechHandler, 1))
            sessionStarted.addEventListener(SpeechSessionEventHandler(0))
            sessionStopped.addEventListener(SpeechSessionEventHandler(1))
            canceled.addEventListener(SpeechSessionEventHandler(2))
        }
    }

    override fun speak(targetLang: String) {
        this.targetLang = targetLang
    }

    override fun isSupported(): Boolean {
        try {
            recognizer?.run {
                if (stopFuture?.isDone == false) return false
                // Only issue a new start request when no earlier one is still pending
                if (startFuture?.isDone != false) {
                    startFuture = startContinuousRecognitionAsync()
                }
                return true
            }
        } catch (e: Exception) {
            e.message
        }
        return false
    }

    override fun setParams(paramsBuilder: ParamsBuilder?) {
        this.paramsBuilder =  paramsBuilder
    }

    override fun setHotWords(keywords: Array<String>) {
        // Only an array of exactly two entries is used; any other size leaves both languages
        // unchanged.
        if (keywords.size == 2) {
            sourceLang = keywords[0]
            targetLang = keywords[1]
        }
    }

    override fun stop(activity: FragmentActivity) {
        // Does not stop recognition; it rebuilds the recognizer through start, subject to the same
        // pending-request checks.
        start(activity)
    }


    fun onRecognized(result: SpeechRecognitionResult, isFinal: Boolean){
        // This relies on the recognizer having been built with the auto-detect config in start.
        val lidResult = AutoDetectSourceLanguageResult.fromResult(result)
        detectedLang = lidResult.language
        val text = result.text

        paramsBuilder?.run {
            // The previous countdown is cancelled, so only the latest result can trigger onAsrEnd;
            // results at 0 s and 2 s give onAsrEnd at about 5 s.
            timer?.cancel()
            timer = null
            timer = MyCountDownTimer(3 * 1000L, 1000L)
            timer?.start(object : MyCountDownTimer.DefaultTimerCallBack() {
                override fun onStart(millisUntilFinished: Long) {
                }

                override fun onTick(millisUntilFinished: Long) {
                }

                // After 3 s without a new result the speech counts as ended.
                override fun onFinish() {
                    UiRunner.post { callback.onAsrEnd() }
                }
            })
        }
        // The text is posted whether or not paramsBuilder is set.
        UiRunner.post(RecognizedTextTask(this, text, isFinal, detectedLang))
    }

    override fun onDestroy() {
        // Requests a stop first; the recognizer is then closed without waiting for stopFuture.
        isRecognizing()
        timer?.cancel()
        timer = null
        recognizer?.close()
        recognizer = null
        micConfig?.close()
        micConfig = null
    }
}
