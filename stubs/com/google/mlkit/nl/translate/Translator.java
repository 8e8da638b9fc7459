// Stand-in for com.google.mlkit.nl.translate.Translator of Google ML Kit (not served): a client
// that translates text between the languages of its options.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;

import java.io.Closeable;

public interface Translator extends Closeable {
    Task<String> translate(String text);

    @Override
    void close();
}
