// Stand-in for com.microsoft.cognitiveservices.speech.util.EventHandler of the Microsoft Speech SDK
// (its native library and cloud service can't be had here): a listener of one kind of event.
package com.microsoft.cognitiveservices.speech.util;

public interface EventHandler<T> {
    void onEvent(Object sender, T e);
}
