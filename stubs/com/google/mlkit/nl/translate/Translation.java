// Stand-in for com.google.mlkit.nl.translate.Translation of Google ML Kit (not served). On-device
// translation hands the text to Debian's Apertium (standin.Apertium), straight where Debian has the
// pair and through English otherwise, as ML Kit pivots; a pair it can't make, and a closed client,
// fail the task with an MlKitException, so callers take their "translation failed" path.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import standin.Apertium;

public final class Translation {
    private static final Executor WORKER = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "on-device-translate");
        thread.setDaemon(true);
        return thread;
    });

    /** ML Kit's pivot: a model pairs its language with English. */
    static final String ENGLISH = "en";

    private Translation() {
    }

    public static Translator getClient(TranslatorOptions options) {
        return new Translator() {
            private volatile boolean closed;

            @Override
            public Task<String> translate(String text) {
                String source = options.getSourceLanguage();
                String target = options.getTargetLanguage();
                return Tasks.call(WORKER, () -> {
                    if (closed) throw new MlKitException("Translator is closed", MlKitException.UNKNOWN);
                    if (source.equals(target)) return text;
                    List<String> result = Apertium.translate(source, target, Collections.singletonList(text));
                    if (result == null && !source.equals(ENGLISH) && !target.equals(ENGLISH)) {
                        List<String> english = Apertium.translate(source, ENGLISH, Collections.singletonList(text));
                        if (english != null) result = Apertium.translate(ENGLISH, target, english);
                    }
                    if (result == null) {
                        throw new MlKitException("No on-device translation " + source + " -> " + target, MlKitException.UNKNOWN);
                    }
                    return result.get(0);
                });
            }

            @Override
            public void close() {
                closed = true;
            }
        };
    }
}
