// Stand-in for com.microsoft.cognitiveservices.speech.ResultReason of the Microsoft Speech SDK: why
// a recognition or synthesis result came.
package com.microsoft.cognitiveservices.speech;

public enum ResultReason {
    /** Nothing was recognised in the audio (silence or no speech). */
    NoMatch,
    /** The work ended by an error; the canceled event or the result says why. */
    Canceled,
    /** An interim hypothesis of the words heard so far. */
    RecognizingSpeech,
    /** The final text of one utterance. */
    RecognizedSpeech,
    /** The speech was written to its output. */
    SynthesizingAudioCompleted
}
