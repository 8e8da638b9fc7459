// Stand-in for com.youdao.audio.recorder.AudioDefaultWavFileRecorder of the Youdao audio SDK (not
// served). The microphone is not rebuilt: start() reports the start and then an error (no audio
// input on this host), stop() and release() report as the SDK does. No audio frames are produced.
package com.youdao.audio.recorder;

import com.youdao.audio.common.SilenceMode;

import java.io.File;

public class AudioDefaultWavFileRecorder {
    public static final int ERROR_NO_AUDIO_INPUT = -1;

    private final OnAudioRecordListener listener;
    private boolean recording;

    public AudioDefaultWavFileRecorder(AudioRecordConfig config, File resultFile,
                                       SilenceDetectorConfig silenceConfig, SilenceMode silenceMode,
                                       File cacheDir, OnAudioRecordListener listener) {
        this.listener = listener;
    }

    public void start() {
        recording = true;
        if (listener != null) {
            listener.onStart();
            listener.onError(ERROR_NO_AUDIO_INPUT);
        }
    }

    public void stop() {
        if (recording) {
            recording = false;
            if (listener != null) listener.onStop();
        }
    }

    public void release() {
        recording = false;
        if (listener != null) listener.onRelease();
    }
}
