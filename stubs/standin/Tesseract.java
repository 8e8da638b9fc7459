// Hands the OCR stand-ins (ML Kit text recognition, Youdao OCR translate) on to Debian's tesseract
// engine (apt-get install tesseract-ocr tesseract-ocr-eng): runs it over an image file and reads the
// words of its TSV output, each with its block, paragraph and line and its box.
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class Tesseract {

    /** One recognised word and its box in image pixels. */
    public static final class Word {
        public final int block, paragraph, line, left, top, width, height;
        public final float confidence;
        public final String text;

        Word(String[] tsv) {
            block = Integer.parseInt(tsv[2]);
            paragraph = Integer.parseInt(tsv[3]);
            line = Integer.parseInt(tsv[4]);
            left = Integer.parseInt(tsv[6]);
            top = Integer.parseInt(tsv[7]);
            width = Integer.parseInt(tsv[8]);
            height = Integer.parseInt(tsv[9]);
            confidence = Float.parseFloat(tsv[10]);
            text = tsv[11];
        }
    }

    /** The engine could not read the file as an image. */
    public static final class NotAnImageException extends IOException {
        NotAnImageException(String message) {
            super(message);
        }
    }

    private Tesseract() {
    }

    /**
     * The words in the image, in reading order. Throws NotAnImageException when the engine rejects
     * the file, and IOException when the engine is missing or takes longer than the timeout.
     */
    public static List<Word> read(File image, long timeoutMillis) throws IOException {
        File tsv = new File(image.getPath() + ".tsv");
        ProcessBuilder builder = new ProcessBuilder("tesseract", image.getAbsolutePath(), image.getAbsolutePath(), "tsv");
        // one thread: its OpenMP threads only slow small images down
        builder.environment().put("OMP_THREAD_LIMIT", "1");
        builder.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD);
        Process process = builder.start();
        try {
            if (!process.waitFor(timeoutMillis > 0 ? timeoutMillis : 30000, TimeUnit.MILLISECONDS)) {
                throw new IOException("tesseract timed out");
            }
            if (process.exitValue() != 0) {
                throw new NotAnImageException("tesseract can't read " + image.getName());
            }
            return words(Files.readAllLines(tsv.toPath(), StandardCharsets.UTF_8));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("interrupted", e);
        } finally {
            process.destroy();
            tsv.delete();
        }
    }

    private static List<Word> words(List<String> tsv) {
        List<Word> words = new ArrayList<>();
        for (String row : tsv) {
            String[] cells = row.split("\t", -1);
            // level 5 rows are words; the others are the page, blocks, paragraphs and lines
            if (cells.length == 12 && cells[0].equals("5") && !cells[11].trim().isEmpty()) {
                words.add(new Word(cells));
            }
        }
        return words;
    }

    /** The words grouped by paragraph, and each paragraph's words by line, in reading order. */
    public static List<List<List<Word>>> paragraphs(List<Word> words) {
        Map<String, Map<Integer, List<Word>>> paragraphs = new LinkedHashMap<>();
        for (Word word : words) {
            paragraphs.computeIfAbsent(word.block + "." + word.paragraph, k -> new LinkedHashMap<>())
                    .computeIfAbsent(word.line, k -> new ArrayList<>()).add(word);
        }
        List<List<List<Word>>> result = new ArrayList<>();
        for (Map<Integer, List<Word>> lines : paragraphs.values()) {
            result.add(new ArrayList<>(lines.values()));
        }
        return result;
    }
}
