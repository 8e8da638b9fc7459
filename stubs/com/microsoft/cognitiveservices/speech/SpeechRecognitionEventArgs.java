// Stand-in for com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs of the Microsoft
// Speech SDK: an interim or final recognition result.
package com.microsoft.cognitiveservices.speech;

public class SpeechRecognitionEventArgs extends SessionEventArgs {

    private final SpeechRecognitionResult result;

    SpeechRecognitionEventArgs(SpeechRecognitionResult result) {
        this.result = result;
    }

    public SpeechRecognitionResult getResult() {
        return result;
    }
}
