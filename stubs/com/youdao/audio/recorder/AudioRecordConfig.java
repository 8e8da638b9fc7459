// Stand-in for com.youdao.audio.recorder.AudioRecordConfig of the Youdao audio SDK (not served):
// audio source, bits per sample, sample rate, channel setting and frame size of a recording.
package com.youdao.audio.recorder;

public class AudioRecordConfig {
    public final int audioSource;
    public final int bitsPerSample;
    public final int sampleRate;
    public final int channel;
    public final int frameSize;

    public AudioRecordConfig(int audioSource, int bitsPerSample, int sampleRate, int channel, int frameSize) {
        this.audioSource = audioSource;
        this.bitsPerSample = bitsPerSample;
        this.sampleRate = sampleRate;
        this.channel = channel;
        this.frameSize = frameSize;
    }
}
