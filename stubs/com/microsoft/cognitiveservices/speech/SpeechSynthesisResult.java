// Stand-in for com.microsoft.cognitiveservices.speech.SpeechSynthesisResult of the Microsoft Speech
// SDK: how a synthesis ended.
package com.microsoft.cognitiveservices.speech;

public final class SpeechSynthesisResult {

    private final ResultReason reason;

    SpeechSynthesisResult(ResultReason reason) {
        this.reason = reason;
    }

    /** SynthesizingAudioCompleted when the WAV file was written, else Canceled. */
    public ResultReason getReason() {
        return reason;
    }
}
