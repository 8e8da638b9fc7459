// Runs one of the Debian engines that the stand-ins hand their work on to (espeak-ng, pocketsphinx,
// sox): the command's standard input is given, its standard output returned.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class DebianEngine {

    private DebianEngine() {
    }

    /**
     * Runs {@code command} with {@code input} on its standard input (none when null) and returns
     * what it wrote to standard output. A missing program or a non-zero exit throws, with the
     * engine's own message.
     */
    public static byte[] run(byte[] input, String... command) throws IOException {
        // the engine's messages go to a file, so that neither pipe can fill up while the other is read
        File log = File.createTempFile("engine", ".log");
        try {
            Process process = new ProcessBuilder(command).redirectError(log).start();
            // the input is written from its own thread, so that a full output pipe can't stall it
            Thread writer = new Thread(() -> {
                try (OutputStream in = process.getOutputStream()) {
                    if (input != null) in.write(input);
                } catch (IOException ignored) {
                    // the engine stopped reading; its exit code tells why
                }
            });
            writer.start();
            byte[] out = readAll(process.getInputStream());
            writer.join();
            int code = process.waitFor();
            if (code != 0) {
                String err = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).trim();
                throw new IOException(command[0] + " exited with " + code + (err.isEmpty() ? "" : ": " + err)
                        + " (" + String.join(" ", command) + ")");
            }
            return out;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(command[0] + " interrupted", e);
        } finally {
            log.delete();
        }
    }

    private static byte[] readAll(InputStream stream) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        stream.transferTo(bytes);
        return bytes.toByteArray();
    }
}
