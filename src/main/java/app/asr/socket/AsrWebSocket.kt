/*
 * Manages one OkHttp WebSocket shared by a list of session callbacks. connect opens the socket
 * when a network is up and arms a connect timeout. With no network it calls scheduleReconnect,
 * which reposts ReconnectTask with a growing delay until the fifth call hands over to RetryTask.
 * send forwards data only while state is 1. The listener and tasks created below all receive this
 * instance and work on its fields.
 */
package app.asr.socket

import android.content.Context
import android.net.ConnectivityManager
import app.asr.util.AsrHandlerUtil
import com.youdao.ydasr.AsrParams
import java.lang.ref.WeakReference
import java.util.concurrent.locks.ReentrantLock
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okio.ByteString

/**
 * ASR WebSocket 管理器
 */
internal class AsrWebSocket(
    context: Context,
    var url: String,
    val params: AsrParams?
) {
    var httpClient       : OkHttpClient? = null
    var request          : Request?      = null
    var webSocket        : WebSocket?    = null
    var isCancelled      = false
    var isReady          = false
    var retryCount       = 0
    var sessions         : ArrayList<AsrSessionCallback>? = null

    // 连接状态：-1 未连接，0 连接中，1 可发送，2 等待重连
    var state            = -1
    val lock             = ReentrantLock()
    /**
     * Weakly held, so a collected context makes connect reset state and post ContextLostTask.
     */
    val contextRef       = WeakReference(context)

    val reconnectTask      = ReconnectTask(this)
    val socketListener     = ConnectionListener(this)
    val connectTimeoutTask = ConnectTimeoutTask(this)

    fun removeSession(session: AsrSessionCallback) {
        sessions?.let {
            it.remove(session)
            // An emptied list becomes null, so callers using sessions?. then do nothing.
            if (it.size == 0) sessions = null
        }
    }

    fun send(bytes: ByteString) {
        val socket = webSocket
        // Data sent with no socket, or in any state but 1, is dropped rather than queued.
        if (socket != null && state == 1) {
            socket.send(bytes)
        }
    }

    @Synchronized
    fun connect() {
        val context = contextRef.get()
        if (context == null) {
            state = -1
            AsrHandlerUtil.post(ContextLostTask(this))
            return
        }

        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val ni = cm.activeNetworkInfo
        // This check runs before the state check, so with no network a reconnect is scheduled
        // whatever the current state.
        if (ni == null || !ni.isConnected) {
            scheduleReconnect(); return
        }

        // Only states -1 and 2 go on to open a socket.
        if (state == 0 || state == 1) return
        state   = 0
        isReady = false
        if (httpClient == null) {
            httpClient = OkHttpClient.Builder().retryOnConnectionFailure(false).build()
        }
        request = Request.Builder().url(url).build()
        val client = httpClient
        // Pending calls on the shared client are cancelled before the new socket is opened.
        client!!.dispatcher.cancelAll()

        runCatching {
            // If the wait is interrupted, the outer runCatching absorbs it and no socket is
            // opened. The unlock in also runs whether newWebSocket returns or throws.
            lock.lockInterruptibly()
            runCatching { client.newWebSocket(request!!, socketListener) }.also { lock.unlock() }
        }

        // The timeout is armed after every attempt that gets this far, falling back to 10,000 ms.
        AsrHandlerUtil.postDelayed(
            connectTimeoutTask,
            params?.connectTimeout ?: 10_000L
        )
    }

    fun scheduleReconnect() {
        // A cancelled socket schedules nothing and keeps its state.
        if (isCancelled) return
        state = 2
        if (++retryCount >= 5) {
            AsrHandlerUtil.post(RetryTask(this))
        } else {
            // For example, retryCount 1 waits 500 ms and retryCount 4 waits 2,000 ms.
            val waitMs = (retryCount * 500L).coerceAtMost(10_000L)
            AsrHandlerUtil.postDelayed(reconnectTask, waitMs)
        }
    }
}
