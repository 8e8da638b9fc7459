// Stand-in for com.youdao.audio.recorder.OnAudioRecordListener of the Youdao audio SDK (not served).
package com.youdao.audio.recorder;

import com.youdao.audio.common.AudioChunkWrapper;

public interface OnAudioRecordListener {
    void onStart();

    void onReady();

    void onStop();

    void onAudioFrameRecorded(AudioChunkWrapper wrapper);

    void onError(int code);

    void onSilence(long millis);

    void onRelease();
}
