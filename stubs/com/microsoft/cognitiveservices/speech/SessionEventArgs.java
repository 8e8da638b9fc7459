// Stand-in for com.microsoft.cognitiveservices.speech.SessionEventArgs of the Microsoft Speech SDK:
// a recognition session started or stopped.
package com.microsoft.cognitiveservices.speech;

public class SessionEventArgs {

    SessionEventArgs() {
    }
}
