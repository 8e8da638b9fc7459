// Stand-in for com.microsoft.cognitiveservices.speech.AutoDetectSourceLanguageResult of the Microsoft
// Speech SDK: the language a recognition result was heard in.
package com.microsoft.cognitiveservices.speech;

public final class AutoDetectSourceLanguageResult {

    private final String language;

    private AutoDetectSourceLanguageResult(String language) {
        this.language = language;
    }

    public static AutoDetectSourceLanguageResult fromResult(SpeechRecognitionResult result) {
        return new AutoDetectSourceLanguageResult(result.getLanguage());
    }

    public String getLanguage() {
        return language;
    }
}
