// Stand-in for com.microsoft.cognitiveservices.speech.SpeechRecognizer of the Microsoft Speech SDK
// (its native library and cloud service can't be had here): continuous recognition of what the
// microphone (standin.Microphone) hears, through Debian's pocketsphinx with its en-us model. The
// events come as the audio is heard, in real time from the start: each word heard adds to an
// interim result (recognizing), each utterance ends in a final one (recognized, RecognizedSpeech);
// audio without speech, or silence, ends in one NoMatch. A stop finalises the words heard so far.
// An unreadable microphone file or a failing engine raises canceled (Error) with its message. The
// language of every result is the English one among the languages to detect (the model's).
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.util.EventHandlerImpl;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import standin.DebianEngine;
import standin.Microphone;

public final class SpeechRecognizer implements AutoCloseable {

    /** pocketsphinx's en-us model hears 16 kHz, mono, 16-bit audio. */
    private static final int RATE = 16000;

    public final EventHandlerImpl<SpeechRecognitionEventArgs> recognizing = new EventHandlerImpl<>();
    public final EventHandlerImpl<SpeechRecognitionEventArgs> recognized = new EventHandlerImpl<>();
    public final EventHandlerImpl<SessionEventArgs> sessionStarted = new EventHandlerImpl<>();
    public final EventHandlerImpl<SessionEventArgs> sessionStopped = new EventHandlerImpl<>();
    public final EventHandlerImpl<SpeechRecognitionCanceledEventArgs> canceled = new EventHandlerImpl<>();

    private final String language;
    private final Object lock = new Object();
    /** Runs the sessions, one after another; the events are raised on it. */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "SpeechRecognizer");
        thread.setDaemon(true);
        return thread;
    });
    private volatile boolean listening;
    /** Read and written on the worker only. */
    private boolean sessionOpen;

    public SpeechRecognizer(SpeechConfig speechConfig, AutoDetectSourceLanguageConfig autoDetectSourceLanguageConfig,
                            AudioConfig audioConfig) {
        String english = "en-US";
        for (String candidate : autoDetectSourceLanguageConfig.getLanguages()) {
            if (candidate.toLowerCase(Locale.ROOT).startsWith("en")) {
                english = candidate;
                break;
            }
        }
        language = english;
    }

    /** Starts listening; the future is done once the session has started. */
    public Future<Void> startContinuousRecognitionAsync() {
        CompletableFuture<Void> started = new CompletableFuture<>();
        listening = true;
        worker.execute(() -> {
            if (!sessionOpen) {
                sessionOpen = true;
                sessionStarted.fireEvent(this, new SessionEventArgs());
            }
            started.complete(null);
            listen();
        });
        return started;
    }

    /** Stops listening; the future is done once the last result and sessionStopped were raised. */
    public Future<Void> stopContinuousRecognitionAsync() {
        synchronized (lock) {
            listening = false;
            lock.notifyAll();
        }
        return worker.submit(() -> {
            if (sessionOpen) {
                sessionOpen = false;
                sessionStopped.fireEvent(this, new SessionEventArgs());
            }
        }, (Void) null);
    }

    private void listen() {
        long start = System.nanoTime();
        byte[] audio;
        List<List<Word>> utterances;
        try {
            audio = Microphone.hear(RATE, 1, 16);
            utterances = audio.length == 0 ? new ArrayList<>() : utterances(DebianEngine.run(audio,
                    "pocketsphinx_continuous", "-infile", "/dev/stdin", "-time", "yes", "-logfn", "/dev/null"));
        } catch (IOException e) {
            canceled.fireEvent(this, new SpeechRecognitionCanceledEventArgs(e.getMessage(), language));
            return;
        }
        boolean heard = false;
        for (List<Word> utterance : utterances) {
            StringBuilder text = new StringBuilder();
            for (Word word : utterance) {
                if (!waitUntil(start + word.endNanos)) break;
                text.append(text.length() == 0 ? "" : " ").append(word.text);
                recognizing.fireEvent(this, result(ResultReason.RecognizingSpeech, text.toString()));
            }
            if (text.length() > 0) {
                heard = true;
                recognized.fireEvent(this, result(ResultReason.RecognizedSpeech, text.toString()));
            }
            if (!listening) return;
        }
        // the end of what the microphone's file holds
        if (!heard && waitUntil(start + audio.length * 1_000_000_000L / (RATE * 2))) {
            recognized.fireEvent(this, result(ResultReason.NoMatch, ""));
        }
    }

    private SpeechRecognitionEventArgs result(ResultReason reason, String text) {
        return new SpeechRecognitionEventArgs(new SpeechRecognitionResult(reason, text, language));
    }

    /** Waits until System.nanoTime() reaches {@code deadline}; false when listening stopped first. */
    private boolean waitUntil(long deadline) {
        synchronized (lock) {
            try {
                long left;
                while (listening && (left = deadline - System.nanoTime()) > 0) {
                    lock.wait(left / 1_000_000 + 1);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
            return listening;
        }
    }

    /**
     * The words of each utterance, from pocketsphinx's "-time yes" lines ("word start end
     * probability"; an utterance opens with "<s>"). Silences, fillers and the "(2)" of alternative
     * pronunciations are left out.
     */
    private static List<List<Word>> utterances(byte[] output) {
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

    private static final class Word {
        final String text;
        final long endNanos;

        Word(String text, long endNanos) {
            this.text = text;
            this.endNanos = endNanos;
        }
    }

    @Override
    public void close() {
        synchronized (lock) {
            listening = false;
            lock.notifyAll();
        }
        worker.shutdown();
    }
}
