// Stand-in for com.google.mlkit.nl.translate.Translation of Google ML Kit (not served). On-device
// translation is not rebuilt here: the client's translate task fails with an MlKitException, so
// callers take their "translation failed" path. A closed client fails the same way.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;

public final class Translation {
    private Translation() {
    }

    public static Translator getClient(TranslatorOptions options) {
        return new Translator() {
            private boolean closed;

            @Override
            public Task<String> translate(String text) {
                String message = closed ? "Translator is closed"
                        : "On-device translation " + options.getSourceLanguage() + " -> "
                        + options.getTargetLanguage() + " is not available in this build";
                return Tasks.forException(new MlKitException(message, MlKitException.UNKNOWN));
            }

            @Override
            public void close() {
                closed = true;
            }
        };
    }
}
