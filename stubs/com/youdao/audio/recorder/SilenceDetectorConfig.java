// Stand-in for com.youdao.audio.recorder.SilenceDetectorConfig of the Youdao audio SDK (not
// served): the silence detection setting; NO_SILENCE_CONFIG turns detection off.
package com.youdao.audio.recorder;

public class SilenceDetectorConfig {
    public static final SilenceDetectorConfig NO_SILENCE_CONFIG = new SilenceDetectorConfig(false, 0L);

    public final boolean enabled;
    public final long silenceMillis;

    public SilenceDetectorConfig(boolean enabled, long silenceMillis) {
        this.enabled = enabled;
        this.silenceMillis = silenceMillis;
    }
}
