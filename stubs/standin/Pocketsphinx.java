// Debian's pocketsphinx (pocketsphinx_continuous with its en-us model), the speech recogniser that
// the Microsoft Speech stand-in and the stand-in server's Youdao streaming ASR route hand their
// audio to: the words of each utterance it hears, with the times they end.
package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Pocketsphinx {

    /** The en-us model hears 16 kHz, mono, 16-bit (little-endian) audio. */
    public static final int RATE = 16000;

    private Pocketsphinx() {
    }

    /** The words of each utterance heard in {@code audio} (PCM at {@link #RATE}); none for no audio. */
    public static List<List<Word>> utterances(byte[] audio) throws IOException {
        if (audio.length == 0) return new ArrayList<>();
        return parse(DebianEngine.run(audio,
                "pocketsphinx_continuous", "-infile", "/dev/stdin", "-time", "yes", "-logfn", "/dev/null"));
    }

    /**
     * The words of each utterance, from pocketsphinx's "-time yes" lines ("word start end
     * probability"; an utterance opens with "<s>"). Silences, fillers and the "(2)" of alternative
     * pronunciations are left out.
     */
    private static List<List<Word>> parse(byte[] output) {
        List<List<Word>> utterances = new ArrayList<>();
        for (String line : new String(output, StandardCharsets.UTF_8).split("\n")) {
            String[] fields = line.trim().split("\\s+");
            if (fields.length != 4) continue;
            double end;
            try {
                Double.parseDouble(fields[1]);
                end = Double.parseDouble(fields[2]);
                Double.parseDouble(fields[3]);
            } catch (NumberFormatException notTimed) {
                continue; // the utterance's text line
            }
            String token = fields[0];
            if (token.equals("<s>") || utterances.isEmpty()) utterances.add(new ArrayList<>());
            if (token.startsWith("<") || token.startsWith("[") || token.startsWith("+")) continue;
            utterances.get(utterances.size() - 1).add(new Word(token.replaceAll("\\(\\d+\\)$", ""), (long) (end * 1e9)));
        }
        return utterances;
    }

    /** A word heard, and when it ends (from the start of the audio). */
    public static final class Word {
        public final String text;
        public final long endNanos;

        Word(String text, long endNanos) {
            this.text = text;
            this.endNanos = endNanos;
        }
    }
}
