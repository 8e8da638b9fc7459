/*
 * Holds one AsrManager so that callback classes can reach it through the ManagerRef type.
 */
package app.asr;

import app.asr.callback.ManagerRef;

import com.youdao.ydasr.AsrManager;

public final class AsrSession implements ManagerRef {
    public final AsrManager asrManager;

    public AsrSession(AsrManager asrManager) {
        this.asrManager = asrManager;
    }
}
