// Stand-in for com.microsoft.cognitiveservices.speech.SpeechRecognitionResult of the Microsoft Speech
// SDK: the text heard in one utterance (or so far, for an interim result), and why it came.
package com.microsoft.cognitiveservices.speech;

public final class SpeechRecognitionResult {

    private final ResultReason reason;
    private final String text;
    private final String language;

    SpeechRecognitionResult(ResultReason reason, String text, String language) {
        this.reason = reason;
        this.text = text;
        this.language = language;
    }

    public ResultReason getReason() {
        return reason;
    }

    public String getText() {
        return text;
    }

    String getLanguage() {
        return language;
    }
}
