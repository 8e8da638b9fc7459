/*
 * Connects a streaming ASR manager to a WAV-file recorder and forwards the engine's events to an
 * optional RecCallback. start creates both objects once, and each recorded audio frame is copied
 * into the manager. isSupported starts recording, maps the two language codes supplied by
 * setHotWords, and opens the connection; isRecognizing stops the recorder and the manager. The
 * order start, setHotWords, isSupported is required, because the non-null assertions throw
 * otherwise. onDestroy releases both objects so that a later start builds them again.
 */
package com.raltevo.simple.speech.handler

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.raltevo.simple.speech.handler.param.ParamsBuilder
import com.youdao.audio.common.AudioChunkWrapper
import com.youdao.audio.common.SilenceMode
import com.youdao.audio.recorder.AudioDefaultWavFileRecorder
import com.youdao.audio.recorder.AudioRecordConfig
import com.youdao.audio.recorder.OnAudioRecordListener
import com.youdao.audio.recorder.SilenceDetectorConfig
import com.youdao.ydasr.ASRParams
import com.youdao.ydasr.AsrListener
import com.youdao.ydasr.AsrManager
import com.youdao.ydasr.asrengine.model.AsrResult
import com.youdao.ydasr.asrengine.model.AsrResultCode
import java.io.File

open class YoudaoSpeechHandler constructor(val callback: RecCallback?) :
    SpeechHandler {
    var asrManager: AsrManager? = null
    var recorder: AudioDefaultWavFileRecorder? = null

    /**
     * Filled by setHotWords; isSupported reads indices 0 and 1, so at least two entries are
     * required.
     */
    var languages:Array<String>? = null

    /** The engine's last error; the callback's onAsrStart is how it is reported. */
    var error: AsrResultCode? = null

    val listener: AsrListener = object : AsrListener {
        override fun onAsrVolumeChange(i: Float) {}
        override fun onAsrStart() {}
        override fun onAsrError(asrResultCode: AsrResultCode) {
            asrResultCode.code
            error = asrResultCode
            callback?.onAsrStart()
        }

        override fun onAsrNext(result: AsrResult?, isLast: Boolean) {
            // Without a callback the result is dropped.
            callback?: return
            callback.onAsrResult(
                result!!.result.context,
                result.result.tranContent,null,isLast)
        }

        override fun onAsrSilentStart() {}
        override fun onAsrSilentEnd() {}
        override fun onAsrReconnecting() {}
        override fun onAsrRestart() {}
        override fun onBluetoothAudioConnected() {}
        override fun onBluetoothAudioDisconnected() {}
        override fun onAsrStop() {
            callback?.onAsrStop()
        }
    }


    override fun isRecognizing(): Boolean {
        // The recorder stops before the manager, so no frames are inserted into a stopped manager;
        // throws if start was never called.
        recorder!!.stop()
        asrManager!!.stop()
        return true
    }

    override fun setLanguage(lang: String) {

    }

    override fun start(activity: FragmentActivity) {
        // Setup runs only once; later calls do nothing until onDestroy clears asrManager.
        if (asrManager == null) {
            val asrParams = ASRParams.Builder()
                .transPattern("stream")
                .timeoutStart(5000)
                .timeoutEnd(10000)
                .sentenceTimeout(1500)
                .connectTimeout(10000)
                .isWaitServerDisconnect(true)
                .build()
            asrManager = AsrManager.getInstance(
                activity,
                "YOUR_YOUDAO_APP_KEY",
                asrParams,
                listener
            )
            val config = AudioRecordConfig(
                6,
                16,
                16000,
                2,
                102400 / 16
            )

            val recorderResultFile = File(activity.cacheDir, "ydspeech/audio_temp.wav")
            // A leftover recording is deleted, so each setup writes a fresh file.
            if (recorderResultFile.exists()) {
                recorderResultFile.delete()
            }
            recorderResultFile.parentFile.mkdirs()

            // This directory is also the parent of the result file and is passed separately to the
            // recorder.
            val ydAsrRecord = File(activity.cacheDir, "ydspeech")
            ydAsrRecord.mkdirs()
            recorder = AudioDefaultWavFileRecorder(config, recorderResultFile, SilenceDetectorConfig.NO_SILENCE_CONFIG, SilenceMode.SILENCE_MODE_WITHOUT_SILENCE_FRAME, ydAsrRecord, object : OnAudioRecordListener {
                override fun onStart() {}
                override fun onReady() {}
                override fun onStop() {}
                override fun onAudioFrameRecorded(wrapper: AudioChunkWrapper) {
                    // The clone gives the manager its own copy of the bytes; onAsrEnd fires once
                    // for every frame.
                    asrManager!!.insertAudioBytes(wrapper.toBytes().clone())
                    callback?.onAsrEnd()
                }
                override fun onError(i: Int) {}
                override fun onSilence(l: Long) {}
                override fun onRelease() {}
            })
        }
    }

    override fun speak(lang: String) {

    }

    override fun isSupported(): Boolean {
        asrManager!!.addWavHead = true
        recorder!!.start()
        // Map the app's language codes to the codes the ASR service expects
        val finalLang1: String
        // Example: ["zh", "en-US"] gives "zh-CHS" and "en", while an empty entry falls back to
        // "en".
        finalLang1 = if (TextUtils.isEmpty(languages!![0])){
            "en"
        }else{
            when (val lang1 = languages!![0]) {
                "zh" -> "zh-CHS"
                "en-US" -> "en"
                else -> lang1
            }
        }
        val finalLang2  = if (TextUtils.isEmpty(languages!![1])){
            "en"
        }else {
            when (val lang2 = languages!![1]) {
                "zh" -> "zh-CHS"
                "en-US" -> "en"
                else -> lang2
            }
        }
        asrManager!!.setASRLanguage(finalLang1, finalLang2)
        asrManager!!.startConnect()
        return true
    }

    override fun setParams(paramsBuilder: ParamsBuilder) {
        // Every call throws, so callers must not route parameters to this engine.
        throw UnsupportedOperationException("youdao not support this method")
    }

    override fun setHotWords(keywords: Array<String>) {
        languages = keywords
    }

    override fun stop(activity: FragmentActivity) {
        // Every call throws; stopping goes through isRecognizing instead.
        throw UnsupportedOperationException("youdao not support this method")
    }

    override fun onDestroy() {
        // Each object is stopped before it is destroyed or released, then cleared so that start
        // can rebuild it.
        asrManager?.run {
            stop()
            destroy()
            asrManager = null
        }
        recorder?.run {
            stop()
            release()
            recorder = null
        }
    }
}
