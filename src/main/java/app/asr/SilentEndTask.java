/*
 * Runnable that, when run, tells the wrapped manager's mAsrListener that silence has ended.
 */
package app.asr;

import com.youdao.ydasr.AsrManager;

public final class SilentEndTask implements Runnable {
    public final AsrManager asrManager;

    public SilentEndTask(AsrManager asrManager) {
        this.asrManager = asrManager;
    }

    @Override
    public void run() {
        asrManager.mAsrListener.onAsrSilentEnd();
    }
}
