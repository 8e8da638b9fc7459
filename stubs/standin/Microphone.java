// Stand-in for the device's microphone, as an emulator's virtual microphone is: it hears the sound
// file that the system property app.microphone.wav names (a WAV, or any file sox reads), and
// silence when the property is unset. The Microsoft Speech AudioConfig and the Youdao recorder
// stand-ins listen through it.
package standin;

import java.io.IOException;

public final class Microphone {

    /** The setting that names the file the microphone hears. */
    public static final String PROPERTY = "app.microphone.wav";

    private Microphone() {
    }

    /** The file the microphone hears, or null for silence. */
    public static String file() {
        String path = System.getProperty(PROPERTY);
        return path == null || path.isBlank() ? null : path;
    }

    /**
     * What the microphone hears, as signed little-endian PCM of the given rate, channel count and
     * bits per sample (sox converts the file); empty for silence. An unreadable file throws.
     */
    public static byte[] hear(int sampleRate, int channels, int bitsPerSample) throws IOException {
        String path = file();
        if (path == null) return new byte[0];
        return DebianEngine.run(null, "sox", "-D", "-q", path, "-t", "raw", "-r", String.valueOf(sampleRate),
                "-c", String.valueOf(channels), "-b", String.valueOf(bitsPerSample), "-e", "signed-integer", "-L", "-");
    }
}
