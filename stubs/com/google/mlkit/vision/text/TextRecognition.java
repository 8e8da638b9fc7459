// Stand-in for com.google.mlkit.vision.text.TextRecognition of Google ML Kit (not served). The on-device
// recogniser is not rebuilt: it finds no text in any image (a result with no blocks).
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

public final class TextRecognition {

    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        if (options == null) {
            throw new IllegalArgumentException("options is null");
        }
        return new TextRecognizer() {
            private boolean closed;

            @Override
            public com.google.android.gms.tasks.Task<Text> process(com.google.mlkit.vision.common.InputImage image) {
                if (closed) {
                    return Tasks.forException(new IllegalStateException("recognizer is closed"));
                }
                return Tasks.forResult(new Text("", Collections.<Text.TextBlock>emptyList()));
            }

            @Override
            public void close() {
                closed = true;
            }
        };
    }
}
