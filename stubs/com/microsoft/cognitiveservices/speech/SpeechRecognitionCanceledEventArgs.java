// Stand-in for com.microsoft.cognitiveservices.speech.SpeechRecognitionCanceledEventArgs of the
// Microsoft Speech SDK: recognition ended by an error (the microphone's file can't be read, or the
// engine failed), with the engine's message as the details.
package com.microsoft.cognitiveservices.speech;

public final class SpeechRecognitionCanceledEventArgs extends SpeechRecognitionEventArgs {

    private final String errorDetails;

    SpeechRecognitionCanceledEventArgs(String errorDetails, String language) {
        super(new SpeechRecognitionResult(ResultReason.Canceled, "", language));
        this.errorDetails = errorDetails;
    }

    public CancellationReason getReason() {
        return CancellationReason.Error;
    }

    public String getErrorDetails() {
        return errorDetails;
    }
}
