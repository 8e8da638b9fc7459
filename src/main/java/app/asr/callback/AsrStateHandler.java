/*
 * Reacts to the end of an ASR socket session, whether the connection failed or stopped normally.
 * Both paths first detach this handler from the context's web socket when there is one. They then
 * reach the AsrManager through the context owner, which must be an AsrSession or the cast throws.
 */
package app.asr.callback;

import app.asr.AsrSession;
import app.asr.util.AsrHandlerUtil;
import app.asr.socket.AsrSessionCallback;
import app.asr.socket.AsrWebSocket;

import com.youdao.ydasr.AsrManager;
import com.youdao.ydasr.asrengine.model.AsrResultCode;

public final class AsrStateHandler extends AsrSessionCallback {
    public final SessionContext state;

    public AsrStateHandler(SessionContext state) {
        this.state = state;
    }

    @Override
    public void onConnectFailed() {
        SessionContext c = state;
        AsrWebSocket socket = c.webSocket;
        if (socket != null) {
            socket.removeSession(this);
        }

        // 连接失败：通知错误并停止识别
        AsrResultCode code = AsrResultCode.INTERNAL_CONNECT_FAILED;
        AsrSession owner = (AsrSession) c.owner;
        owner.getClass();
        String des = code.getDes();
        AsrManager manager = owner.asrManager;
        manager.mAsrListener.onAsrError(code);
        // Stopping comes after the error report, so the listener receives the error code first.
        manager.stop();
    }

    @Override
    public void onStopped() {
        SessionContext c = state;
        AsrWebSocket socket = c.webSocket;
        if (socket != null) {
            socket.removeSession(this);
        }

        AsrSession owner = (AsrSession) c.owner;
        AsrManager manager = owner.asrManager;

        // 停止：通知监听者并取消静音检测任务
        manager.mAsrListener.onAsrStop();
        // Cleared so the manager no longer counts as connected once the session has ended.
        manager.isHasConnected = false;
        AsrHandlerUtil.removeCallbacks(manager.silentStartRunnable);
        AsrHandlerUtil.removeCallbacks(manager.silentEndRunnable);
    }
}
