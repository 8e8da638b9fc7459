/*
 * Parses one JSON result and applies it to every session on the socket. A result with text
 * restarts the silence and sentence timers and goes to onAsrNext. END_MSG_MISSING removes the
 * session and reports onAsrStop. Any other code removes the session, reports onAsrError and stops
 * its manager.
 */
package app.asr.socket

import android.text.TextUtils
import app.asr.AsrSession
import app.asr.callback.AsrStateHandler
import app.asr.util.AsrHandlerUtil
import com.google.gson.Gson
import com.youdao.ydasr.asrengine.model.AsrResult
import com.youdao.ydasr.asrengine.model.AsrResultCode

/**
 * 结果分发 Runnable
 */
internal class ResultDispatchTask(
    val owner: ConnectionListener,
    val resultJson: String?
) : Runnable {
    override fun run() {
        // a copy: an error or end result removes its session from the socket's list
        val sessions = owner.asrWebSocket.sessions?.toList() ?: return
        for (session in sessions) {
            val handler  = session as AsrStateHandler
            val state    = handler.state
            val mManager = state.owner
            // Null or empty JSON skips every session, so nothing is dispatched.
            if (resultJson.isNullOrEmpty()) continue

            // The JSON is parsed again for each session, so each one gets its own AsrResult whose
            // lang comes from that session's params.
            val result = Gson().fromJson(resultJson, AsrResult::class.java)
            result.lang = state.params.from

            when {
                result.errorCode == AsrResultCode.SUCCESS.code -> {
                    (mManager as AsrSession).asrManager.run {
                        // A success code without a result body throws NullPointerException here.
                        val asrResult = result.result!!
                        val context = asrResult.context
                        if (!TextUtils.isEmpty(context)) {
                            // Cancelling before posting leaves one pending copy of each timer.
                            // With timeoutEnd 3000, text at 0 ms and 1000 ms makes
                            // silentEndRunnable fire at 4000 ms.
                            AsrHandlerUtil.removeCallbacks(silentStartRunnable)
                            AsrHandlerUtil.removeCallbacks(silentEndRunnable)
                            AsrHandlerUtil.postDelayed(silentEndRunnable,  mAsrParams.timeoutEnd)
                            AsrHandlerUtil.removeCallbacks(sentenceRunnable)
                            AsrHandlerUtil.postDelayed(sentenceRunnable,   mAsrParams.sentenceTimeout)
                        }
                        if (!TextUtils.isEmpty(context)) {
                            // A partial result is kept, for the sentence timer to finish it.
                            mLastResult = if (asrResult.partial == true) result else null
                            // The flag is true for a final result. A null partial throws here,
                            // although the line above tolerates it.
                            mAsrListener.onAsrNext(result, !result.result!!.partial!!)
                        }
                    }
                }

                result.errorCode == AsrResultCode.END_MSG_MISSING.code -> {
                    // Removing the session first makes later dispatches skip it.
                    state.webSocket?.removeSession(handler)
                    (mManager as AsrSession).asrManager.run {
                        mAsrListener.onAsrStop()
                        isHasConnected = false
                        AsrHandlerUtil.removeCallbacks(silentStartRunnable)
                        AsrHandlerUtil.removeCallbacks(silentEndRunnable)
                    }
                }

                else -> {
                    // 错误结果：移除会话，通知上层
                    state.webSocket?.removeSession(handler)
                    val errorType = AsrResultCode.getEnumByCode(result.errorCode)
                    (mManager as AsrSession).asrManager.run {
                        errorType.des
                        mAsrListener.onAsrError(errorType)
                        stop()
                    }
                }
            }
        }
    }
}
