// Stand-in for com.google.mlkit.nl.languageid.LanguageIdentifier of Google ML Kit (not served).
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;

import java.io.Closeable;

public interface LanguageIdentifier extends Closeable {
    /** The identified language code of the text, or "und" when it cannot be told. */
    Task<String> identifyLanguage(String text);

    @Override
    void close();
}
