// Stand-in for com.youdao.audio.common.SilenceMode of the Youdao audio SDK (not served): whether
// silent frames are kept in the recording.
package com.youdao.audio.common;

public enum SilenceMode {
    SILENCE_MODE_WITH_SILENCE_FRAME,
    SILENCE_MODE_WITHOUT_SILENCE_FRAME
}
