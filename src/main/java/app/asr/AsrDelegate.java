package app.asr;

import app.asr.bluetooth.AsrState;

import com.youdao.ydasr.AsrManager;

/**
 * ASR 状态委托实现类。
 * 它在构造时接收一个 AsrManager 实例，并实现 AsrState 接口。
 */
public final class AsrDelegate implements AsrState {
    /**
     * The manager is set at construction and never replaced.
     */
    public final AsrManager asrManager;

    public AsrDelegate(AsrManager asrManager) {
        this.asrManager = asrManager;
    }
}
