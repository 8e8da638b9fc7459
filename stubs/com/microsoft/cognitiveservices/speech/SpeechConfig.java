// Stand-in for com.microsoft.cognitiveservices.speech.SpeechConfig of the Microsoft Speech SDK (its
// native library and cloud service can't be had here; the speech stand-ins hand on to Debian's
// espeak-ng and pocketsphinx instead): the settings of a synthesizer or recognizer. The
// subscription key and region are taken as given and neither checked nor used.
package com.microsoft.cognitiveservices.speech;

import java.util.EnumMap;
import java.util.Map;

public final class SpeechConfig implements AutoCloseable {

    private final Map<PropertyId, String> properties = new EnumMap<>(PropertyId.class);
    private String speechSynthesisVoiceName;

    private SpeechConfig() {
    }

    public static SpeechConfig fromSubscription(String subscriptionKey, String region) {
        return new SpeechConfig();
    }

    /** A voice name such as "en-GB-AbbiNeural": its locale chooses espeak-ng's voice. */
    public void setSpeechSynthesisVoiceName(String voiceName) {
        speechSynthesisVoiceName = voiceName;
    }

    public String getSpeechSynthesisVoiceName() {
        return speechSynthesisVoiceName;
    }

    public void setProperty(PropertyId id, String value) {
        properties.put(id, value);
    }

    @Override
    public void close() {
    }
}
