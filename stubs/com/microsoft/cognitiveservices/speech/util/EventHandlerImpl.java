// Stand-in for com.microsoft.cognitiveservices.speech.util.EventHandlerImpl of the Microsoft Speech
// SDK: one event of a recognizer, with the listeners added to it.
package com.microsoft.cognitiveservices.speech.util;

import java.util.concurrent.CopyOnWriteArrayList;

public final class EventHandlerImpl<T> {

    private final CopyOnWriteArrayList<EventHandler<? super T>> listeners = new CopyOnWriteArrayList<>();

    public void addEventListener(EventHandler<? super T> listener) {
        listeners.add(listener);
    }

    /** Raises the event: each listener is called in turn, on the caller's thread. */
    public void fireEvent(Object sender, T e) {
        for (EventHandler<? super T> listener : listeners) {
            listener.onEvent(sender, e);
        }
    }
}
