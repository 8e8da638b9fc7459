/*
 * Runnable counterpart of the silence-end task: running it calls onAsrSilentStart on the wrapped
 * manager's mAsrListener.
 */
package app.asr;

import com.youdao.ydasr.AsrManager;

public final class SilentStartTask implements Runnable {
    public final AsrManager asrManager;

    public SilentStartTask(AsrManager asrManager) {
        this.asrManager = asrManager;
    }

    @Override
    public void run() {
        asrManager.mAsrListener.onAsrSilentStart();
    }
}
