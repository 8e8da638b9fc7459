// Stand-in for com.youdao.audio.recorder.AudioDefaultWavFileRecorder of the Youdao audio SDK (not
// served): records from the microphone (standin.Microphone: the WAV file that app.microphone.wav
// names, else silence) in the format of its AudioRecordConfig, hands each frame of frameSize bytes
// to the listener as it is heard (in real time, on the recorder's own thread), and writes the
// recording to the result file as a WAV. After the file's sound the microphone hears silence until
// stop(). A file that can't be read ends the recording with onError(ERROR_NO_AUDIO_INPUT). Silence
// detection is not rebuilt (its callers turn it off).
package com.youdao.audio.recorder;

import com.youdao.audio.common.AudioChunkWrapper;
import com.youdao.audio.common.SilenceMode;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import standin.Microphone;

public class AudioDefaultWavFileRecorder {
    public static final int ERROR_NO_AUDIO_INPUT = -1;

    private final AudioRecordConfig config;
    private final File resultFile;
    private final OnAudioRecordListener listener;
    private final Object lock = new Object();
    private volatile boolean recording;
    private Thread thread;

    public AudioDefaultWavFileRecorder(AudioRecordConfig config, File resultFile,
                                       SilenceDetectorConfig silenceConfig, SilenceMode silenceMode,
                                       File cacheDir, OnAudioRecordListener listener) {
        this.config = config;
        this.resultFile = resultFile;
        this.listener = listener;
    }

    public void start() {
        synchronized (lock) {
            if (recording) return;
            recording = true;
            thread = new Thread(this::record, "AudioDefaultWavFileRecorder");
            thread.setDaemon(true);
            thread.start();
        }
    }

    /** Android's channel settings: CHANNEL_CONFIGURATION_STEREO (3) and CHANNEL_IN_STEREO (12) are two channels. */
    private int channels() {
        return config.channel == 3 || config.channel == 12 ? 2 : 1;
    }

    private void record() {
        if (listener != null) listener.onStart();
        byte[] sound;
        try {
            sound = Microphone.hear(config.sampleRate, channels(), config.bitsPerSample);
        } catch (IOException e) {
            recording = false;
            if (listener != null) listener.onError(ERROR_NO_AUDIO_INPUT);
            return;
        }
        int bytesPerSecond = config.sampleRate * channels() * config.bitsPerSample / 8;
        long frameNanos = config.frameSize * 1_000_000_000L / bytesPerSecond;
        long next = System.nanoTime();
        try (RandomAccessFile wav = new RandomAccessFile(resultFile, "rw")) {
            wav.setLength(0);
            wav.write(new byte[44]);
            if (listener != null) listener.onReady();
            for (int offset = 0; ; offset += config.frameSize) {
                // the frame is heard once its time has passed
                next += frameNanos;
                synchronized (lock) {
                    long left;
                    while (recording && (left = next - System.nanoTime()) > 0) lock.wait(left / 1_000_000 + 1);
                }
                if (!recording) break;
                byte[] frame = offset < sound.length
                        ? Arrays.copyOfRange(sound, offset, offset + config.frameSize) // zero-padded past the end
                        : new byte[config.frameSize];
                wav.write(frame);
                if (listener != null) listener.onAudioFrameRecorded(new AudioChunkWrapper(frame));
            }
            wav.seek(0);
            wav.write(wavHeader((int) wav.length() - 44, bytesPerSecond));
        } catch (IOException | InterruptedException e) {
            recording = false;
            if (listener != null) listener.onError(ERROR_NO_AUDIO_INPUT);
        }
    }

    private byte[] wavHeader(int dataLength, int bytesPerSecond) {
        ByteBuffer b = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + dataLength).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels())
                .putInt(config.sampleRate).putInt(bytesPerSecond)
                .putShort((short) (channels() * config.bitsPerSample / 8)).putShort((short) config.bitsPerSample);
        b.put("data".getBytes()).putInt(dataLength);
        return b.array();
    }

    public void stop() {
        Thread recorder;
        synchronized (lock) {
            recorder = thread;
            thread = null;
            if (recorder == null) return;
            recording = false;
            lock.notifyAll();
        }
        // the last frames and the file are finished before onStop (unless a listener stops from the recorder's thread)
        try {
            if (recorder != Thread.currentThread()) recorder.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (listener != null) listener.onStop();
    }

    public void release() {
        stop();
        if (listener != null) listener.onRelease();
    }
}
