// Stand-in for com.microsoft.cognitiveservices.speech.AutoDetectSourceLanguageConfig of the Microsoft
// Speech SDK: the languages a recognizer may hear.
package com.microsoft.cognitiveservices.speech;

import java.util.ArrayList;
import java.util.List;

public final class AutoDetectSourceLanguageConfig implements AutoCloseable {

    private final List<String> languages;

    private AutoDetectSourceLanguageConfig(List<String> languages) {
        this.languages = languages;
    }

    public static AutoDetectSourceLanguageConfig fromLanguages(List<String> languages) {
        return new AutoDetectSourceLanguageConfig(new ArrayList<>(languages));
    }

    List<String> getLanguages() {
        return languages;
    }

    /**
     * Empty here, whereas the SDK's close releases its native handle.
     */
    @Override
    public void close() {
    }
}
