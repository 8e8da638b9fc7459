// Stand-in for com.microsoft.cognitiveservices.speech.audio.AudioConfig of the Microsoft Speech SDK:
// where a recognizer's audio comes from (the microphone, whose stand-in is standin.Microphone) or
// the WAV file a synthesizer writes.
package com.microsoft.cognitiveservices.speech.audio;

public final class AudioConfig implements AutoCloseable {

    /** The WAV file to write, or null for the microphone. */
    private final String wavFileOutput;

    private AudioConfig(String wavFileOutput) {
        this.wavFileOutput = wavFileOutput;
    }

    public static AudioConfig fromDefaultMicrophoneInput() {
        return new AudioConfig(null);
    }

    public static AudioConfig fromWavFileOutput(String fileName) {
        return new AudioConfig(fileName);
    }

    /** The stand-in's own: the file a synthesizer writes, null for the microphone. */
    public String getWavFileOutput() {
        return wavFileOutput;
    }

    @Override
    public void close() {
    }
}
