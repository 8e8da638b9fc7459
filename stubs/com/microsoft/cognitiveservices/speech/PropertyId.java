// Stand-in for com.microsoft.cognitiveservices.speech.PropertyId of the Microsoft Speech SDK: the
// names of the settings a SpeechConfig takes.
package com.microsoft.cognitiveservices.speech;

public enum PropertyId {
    /** "AtStart" or "Continuous": when the spoken language is identified. */
    SpeechServiceConnection_LanguageIdMode
}
