/*
 * Runs one streaming speech-recognition session at a time over a WebSocket, with a single shared
 * manager handed out by getInstance. startConnect sets default language parameters if none were
 * set, checks permissions, tears down any earlier session through stop(), routes audio over
 * Bluetooth SCO when available and connects a new SessionContext's socket. insertAudioBytes
 * forwards audio only while isHasConnected is true and, with addWavHead, sends the first frame as
 * a whole WAV file. stop() signals end of audio and releases the socket and SCO route; destroy(),
 * also run on the owner's onDestroy, further clears the singleton.
 */
package com.youdao.ydasr

import android.Manifest
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Environment
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.asr.AsrSession
import app.asr.AsrDelegate
import app.asr.RecorderListener
import app.asr.SentenceTask
import app.asr.SilentEndTask
import app.asr.SilentStartTask
import app.asr.bluetooth.BluetoothHeadsetController
import app.asr.callback.AsrResultHandler
import app.asr.callback.SessionContext
import app.asr.util.AsrHandlerUtil
import app.asr.socket.AsrWebSocket
import com.youdao.audio.recorder.AudioRecordConfig
import app.asr.core.wav.WavFileWriter
import com.youdao.ydasr.asrengine.model.AsrResult
import com.youdao.ydasr.asrengine.model.AsrResultCode
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.ref.WeakReference
import okio.ByteString.Companion.encodeUtf8

/**
 * 单例模式管理多路asr，避免重复开启asr
 */
class AsrManager private constructor(
    context: Context,
    private val mAppKey: String,
    private val asrParams: ASRParams,
    @JvmField val mAsrListener: AsrListener
) : DefaultLifecycleObserver {

    /**
     * Held weakly, so the long-lived singleton does not pin the Context; startConnect reports
     * INTERNAL_CONTEXT_LOST once it has been collected.
     */
    private val mContextReference: WeakReference<Context> = WeakReference(context)

    // 录音的参数配置
    var mAudioRecordConfig: AudioRecordConfig = AudioRecordConfig(6, 16, 16000, 2, 102400 / 16)

    /**
     * Built by setASRLanguage; startConnect calls it with zh-CHS to en when nothing has
     * initialized this yet.
     */
    lateinit var mAsrParams: AsrParams

    private var mAsrEngine: AsrResultHandler? = null

    /**
     * Gates stop(): teardown runs only once startConnect has reached its session setup, and both
     * stop() and destroy() clear it.
     */
    @Volatile
    private var mHasStart = false

    @Volatile
    var mHasReconnect = false

    /**
     * While false, insertAudioBytes drops incoming audio; stop() resets it.
     */
    @JvmField
    var isHasConnected = false

    var mLastResult: AsrResult? = null

    private var mBluetoothController = BluetoothHeadsetController(context, AsrDelegate(this))

    private val mAsrEngineListener = AsrSession(this)

    @JvmField
    val silentStartRunnable = SilentStartTask(this)

    @JvmField
    val silentEndRunnable = SilentEndTask(this)

    /**
     * SentenceTask is a single shared object, so constructing a manager repoints its asrManager at
     * this instance.
     */
    val sentenceRunnable = SentenceTask.also { it.asrManager = this }

    private val mRecorderListener = RecorderListener()

    @JvmField
    var addWavHead = false

    private var wavByteArray: ByteArray? = null

    /**
     * Reset to true by every startConnect, so each session's first frame can carry the WAV header.
     */
    private var mIsFirstFrame: Boolean = true

    private var mLastSegId = -1

    /**
     * Reports INTERNAL_PERMISSION_ERROR to the listener and returns false if either the
     * storage-write or the record-audio permission is denied.
     */
    private fun checkPermission(context: Context, listener: AsrListener): Boolean {
        val checkStoragePermission = ContextCompat.checkSelfPermission(
            context, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        val checkAudioPermission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.RECORD_AUDIO
        )

        return if (checkStoragePermission == PackageManager.PERMISSION_DENIED || checkAudioPermission == PackageManager.PERMISSION_DENIED) {
            listener.onAsrError(AsrResultCode.INTERNAL_PERMISSION_ERROR)
            return false
        } else {
            true
        }
    }

    /**
     * Frames arriving before the connection is up are discarded, not buffered. With addWavHead,
     * the first frame after a startConnect is replaced by a WAV file built from it, and later
     * frames go to the engine raw.
     */
    fun insertAudioBytes(byteArray: ByteArray) {
        if (isHasConnected) {
			if (addWavHead && mIsFirstFrame) {
				mIsFirstFrame = false
				sendHeaderWithData(byteArray)
			}else {
				mAsrEngine?.onData(byteArray)
			}
        }
    }

    // Writes the first frame into a WAV file and sends the whole file, header included.
    private fun sendHeaderWithData(bytes: ByteArray) {
        try {
            var dir = File(
                Environment.getExternalStorageDirectory(), File.separator + "ydasr" + File.separator
            )
            if (!dir.exists() || !dir.isDirectory) {
                dir.mkdirs()
            }
            // Where the external root can't be written (scoped storage), the app's cache is used,
            // as for the recorder's own files.
            if (!dir.canWrite()) {
                dir = File(mContextReference.get()?.cacheDir, "ydasr").apply { mkdirs() }
            }
            // The same file name is reused, so each session's first frame overwrites the previous
            // one's.
            val wavOutFile = File(dir, "first.wav")
            if (wavOutFile.exists()) {
                wavOutFile.delete()
            }

            val writer = WavFileWriter()
            writer.writeHeader(wavOutFile.absolutePath)

            val data = bytes
            val output = writer.outputStream
            if (output != null) {
                try {
                    output.write(data, 0, data.size)
                    writer.dataSize += data.size
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            writer.close()
            // The whole file, header followed by this frame, is read back and sent as one message;
            // if reading fails nothing is sent and the frame is lost, since mIsFirstFrame was
            // already cleared.
            val realBytes: ByteArray? = getWavByteArray(wavOutFile)
            if (realBytes != null) {
                mAsrEngine?.onData(realBytes)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Sizes the buffer from available() and fills it with a single read; returns null on
     * IOException.
     */
    private fun getWavByteArray(wavOutFile: File?): ByteArray? {
        try {
            BufferedInputStream(FileInputStream(wavOutFile)).use { bis ->
                val byteArray: ByteArray = ByteArray(bis.available())
                bis.read(byteArray)
                return byteArray
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        destroy()
    }

    /**
     * Unlike stop(), also cancels the pending sentence task and clears INSTANCE, so getInstance no
     * longer returns this object.
     */
    fun destroy() {
        // stop send audio
        stop()
        INSTANCE = null
        mHasStart = false
        mHasReconnect = false
        mLastResult = null
        AsrHandlerUtil.removeCallbacks(silentStartRunnable)
        AsrHandlerUtil.removeCallbacks(silentEndRunnable)
        AsrHandlerUtil.removeCallbacks(sentenceRunnable)
    }

    // Set ASR language.
	fun setASRLanguage(from: String, to: String) {
        // Every call replaces mAsrParams with a fresh AsrParams built from asrParams.params(), so
        // values added by an earlier call are gone before from, to and APP_KEY are added.
        val parameters = asrParams.params()
        mAsrParams = AsrParams(parameters)
        mAsrParams.addParam("from", from)
        mAsrParams.addParam("to", to)
        mAsrParams.addParam("APP_KEY", mAppKey)
    }

	/**
	 * Order matters: parameters and the first-frame flag are reset, context and permissions are
	 * checked, any running session is torn down, and only then are SCO and a new socket set up.
	 */
	fun startConnect() {
        if (!::mAsrParams.isInitialized) {
            setASRLanguage("zh-CHS", "en")
        }
        mIsFirstFrame = true
        mLastResult = null
        val context = mContextReference.get()
        // The context has been collected; the error is reported through the session's manager,
        // which is then stopped.
        if (context == null) {
            val code = AsrResultCode.INTERNAL_CONTEXT_LOST
            val manager = mAsrEngineListener.asrManager
            manager.mAsrListener.onAsrError(code)
            manager.stop()
            return
        }
        if (!checkPermission(context, mAsrListener)) {
            return
        }
        // Ends any previous session first; this is a no-op unless mHasStart is set.
        stop()

        // Route audio through a Bluetooth headset when SCO is available.
        val controller = mBluetoothController
        // scoEnabled stays false when SCO is unavailable, so stop() never unregisters a receiver
        // that was not registered.
        if (!controller.scoEnabled) {
            controller.scoEnabled = true
            val started: Boolean
            // With SCO available off-call, the receiver listens for ACL connect, ACL disconnect
            // and SCO state changes, the audio mode switches to in-communication and the
            // controller's timer starts.
            if (controller.audioManager.isBluetoothScoAvailableOffCall) {
                controller.context.registerReceiver(
                    controller.receiver,
                    IntentFilter("android.bluetooth.device.action.ACL_CONNECTED")
                )
                controller.context.registerReceiver(
                    controller.receiver,
                    IntentFilter("android.bluetooth.device.action.ACL_DISCONNECTED")
                )
                controller.context.registerReceiver(
                    controller.receiver,
                    IntentFilter("android.media.ACTION_SCO_AUDIO_STATE_UPDATED")
                )
                controller.audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                controller.scoStarted = true
                controller.timer.start()
                controller.scoStarted = true
                started = true
            } else {
                started = false
            }
            controller.scoEnabled = started
        }

        // From here on, stop() will tear down SCO and any engine of this session.
        mHasStart = true

        // A new SessionContext is created on each call; its socket is built only if the context
        // did not already supply one.
        val engine = SessionContext(context, mAsrEngineListener, mAsrParams)
        mAsrEngine = engine
        if (engine.webSocket == null) {
            engine.initUrl()
            engine.webSocket = AsrWebSocket(context, engine.mUrl, mAsrParams)
        }
        // Register the engine's listener on its socket, then connect.
        val socket = engine.webSocket
        if (socket != null) {
            val socketListener = engine.socketListener
            if (socket.sessions == null) {
                socket.sessions = ArrayList()
            }
            socket.sessions!!.add(socketListener)
        }
        val connectSocket = engine.webSocket
        if (connectSocket != null) {
            // Clears the cancelled flag that a previous stop() left set.
            connectSocket.isCancelled = false
            connectSocket.connect()
        }
    }

    /**
     * Does nothing unless a session was started. SCO is released first, then the server is told
     * the audio has ended, then the socket is cancelled and closed.
     */
    fun stop() {
        if (mHasStart) {
            val controller = mBluetoothController
            if (controller.scoEnabled) {
                controller.scoEnabled = false
                controller.resetAudio()
                controller.context.unregisterReceiver(controller.receiver)
                if (controller.audioManager.isBluetoothScoOn) {
                    try {
                        controller.audioManager.stopBluetoothSco()
                    } catch (e: Throwable) {
                        // ignored
                    }
                }
            }

            val engine = mAsrEngine
            if (engine != null) {
                engine as SessionContext
                // The end-of-audio JSON text frame goes out before the socket is marked cancelled
                // or closed.
                engine.webSocket?.send("""{"end": "true"}""".encodeUtf8())
                val socket = engine.webSocket
                if (socket != null) {
                    socket.isCancelled = true
                    // -1 marks a socket that is already closed
                    if (socket.state != -1) {
                        AsrHandlerUtil.removeCallbacks(socket.reconnectTask)
                        AsrHandlerUtil.removeCallbacks(socket.connectTimeoutTask)
                        socket.retryCount = 0
                        val params = socket.params
                        // When params ask to wait for the server to disconnect, the socket is left
                        // open and its state unchanged, with only its timers and retry count
                        // cleared.
                        if (params == null || !params.isWaitServerDisconnect) {
                            socket.httpClient?.dispatcher?.cancelAll()
                            val webSocket = socket.webSocket
                            // 1000 is the WebSocket normal-closure code. close() returns false
                            // when the socket is already closing or closed, so the sessions are
                            // told directly.
                            if (webSocket != null && !webSocket.close(1000, "normal close")) {
                                socket.sessions?.forEach { it.onStopped() }
                            }
                            socket.state = -1
                        }
                    }
                }
            }

            // sentenceRunnable is not cancelled here; only destroy() removes it.
            mHasStart = false
            mHasReconnect = false
            isHasConnected = false
            mLastResult = null

            AsrHandlerUtil.removeCallbacks(silentStartRunnable)
            AsrHandlerUtil.removeCallbacks(silentEndRunnable)
        }
    }

    @Keep
    companion object {

        @Volatile
        private var INSTANCE: AsrManager? = null

        @JvmStatic
		fun getInstance(
            context: Context,
            appKey: String,
            asrParams: ASRParams,
            asrListener: AsrListener
        ): AsrManager? {
            // Arguments of calls made while an instance exists are ignored, including a different
            // listener or app key; only after destroy() does a call build a new manager.
            if (INSTANCE == null) {
                synchronized(AsrManager::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = AsrManager(context, appKey, asrParams, asrListener)
                    }
                }
            }
            return INSTANCE
        }
    }

}
