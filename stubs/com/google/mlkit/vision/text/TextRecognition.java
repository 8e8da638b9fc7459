// Stand-in for com.google.mlkit.vision.text.TextRecognition of Google ML Kit (not served). The
// on-device recogniser hands on to Debian's tesseract engine (standin.Tesseract): the image's pixels
// go to it as a PNG file, and each paragraph it reads becomes a block of lines of words (elements)
// with their boxes. The task completes on a background thread, as ML Kit's does.
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import standin.Tesseract;

public final class TextRecognition {

    private static final long TIMEOUT_MILLIS = 30000;

    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "text-recognition");
        thread.setDaemon(true);
        return thread;
    });

    private TextRecognition() {
    }

    /**
     * The options only need to be non-null: each gives the same tesseract-backed recognizer, where
     * ML Kit picks its script's model by them.
     */
    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        if (options == null) {
            throw new IllegalArgumentException("options is null");
        }
        return new TextRecognizer() {
            private boolean closed;

            @Override
            public Task<Text> process(InputImage image) {
                if (closed) {
                    return Tasks.forException(new IllegalStateException("recognizer is closed"));
                }
                // Only the bitmap goes on, so the image's rotation is ignored, where ML Kit reads
                // the image turned upright by it.
                return Tasks.call(EXECUTOR, () -> recognize(image.getBitmapInternal()));
            }

            @Override
            public void close() {
                closed = true;
            }
        };
    }

    private static Text recognize(Bitmap bitmap) throws IOException {
        File file = File.createTempFile("text-recognition", ".png");
        try {
            try (OutputStream out = new FileOutputStream(file)) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("the bitmap can't be written");
                }
            }
            List<Text.TextBlock> blocks = new ArrayList<>();
            StringBuilder text = new StringBuilder();
            for (List<List<Tesseract.Word>> paragraph : Tesseract.paragraphs(Tesseract.read(file, TIMEOUT_MILLIS))) {
                List<Text.Line> lines = new ArrayList<>();
                for (List<Tesseract.Word> words : paragraph) {
                    List<Text.Element> elements = new ArrayList<>();
                    for (Tesseract.Word word : words) {
                        elements.add(new Text.Element(word.text,
                                new Rect(word.left, word.top, word.left + word.width, word.top + word.height)));
                        text.append(elements.size() > 1 ? " " : text.length() > 0 ? "\n" : "").append(word.text);
                    }
                    lines.add(new Text.Line(elements));
                }
                blocks.add(new Text.TextBlock(lines));
            }
            return new Text(text.toString(), blocks);
        } finally {
            file.delete();
        }
    }
}
