// Stand-in for com.microsoft.cognitiveservices.speech.CancellationReason of the Microsoft Speech SDK:
// why recognition was canceled.
package com.microsoft.cognitiveservices.speech;

public enum CancellationReason {
    /** The audio could not be read or the engine failed; the error details tell which. */
    Error
}
