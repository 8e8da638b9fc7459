// Stand-in for com.microsoft.cognitiveservices.speech.SpeechSynthesizer of the Microsoft Speech SDK
// (its native library and cloud service can't be had here): speaks text or SSML into the WAV file
// of its AudioConfig through Debian's espeak-ng. The voice is espeak-ng's for the locale of the
// voice name ("en-GB-AbbiNeural" speaks with en-gb): the SSML's voice or xml:lang, else the
// config's voice name. A language espeak-ng has no voice for ends the synthesis as Canceled.
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.audio.AudioConfig;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.DebianEngine;

public final class SpeechSynthesizer implements AutoCloseable {

    private static final Pattern SSML_VOICE = Pattern.compile("<voice\\s[^>]*name=\"([^\"]+)\"");
    private static final Pattern SSML_LANG = Pattern.compile("xml:lang=\"([^\"]+)\"");
    /** SSML phonemes are in the service's alphabets, which espeak-ng doesn't read: their text is spoken. */
    private static final Pattern SSML_PHONEME = Pattern.compile("</?phoneme\\b[^>]*>");

    private final SpeechConfig config;
    private final AudioConfig audioConfig;

    public SpeechSynthesizer(SpeechConfig speechConfig, AudioConfig audioConfig) {
        this.config = speechConfig;
        this.audioConfig = audioConfig;
    }

    /** Speaks plain text; blocks until the file is written. */
    public SpeechSynthesisResult SpeakText(String text) {
        return speak(text, config.getSpeechSynthesisVoiceName(), false);
    }

    /** Speaks an SSML document (espeak-ng's SSML mode: breaks and the like are kept). */
    public SpeechSynthesisResult SpeakSsml(String ssml) {
        String voice = first(SSML_VOICE, ssml);
        if (voice == null) voice = first(SSML_LANG, ssml);
        if (voice == null) voice = config.getSpeechSynthesisVoiceName();
        return speak(SSML_PHONEME.matcher(ssml).replaceAll(""), voice, true);
    }

    private SpeechSynthesisResult speak(String text, String voiceName, boolean ssml) {
        File spoken = null;
        try {
            // espeak-ng cuts a long -w path short: it writes a temporary file, which is then moved
            spoken = File.createTempFile("speech", ".wav");
            // -b 1: the text comes as UTF-8; -m: it is SSML
            String[] command = ssml
                    ? new String[]{"espeak-ng", "-v", locale(voiceName), "-b", "1", "-m", "-w", spoken.getPath(), "--stdin"}
                    : new String[]{"espeak-ng", "-v", locale(voiceName), "-b", "1", "-w", spoken.getPath(), "--stdin"};
            DebianEngine.run((text == null ? "" : text).getBytes(StandardCharsets.UTF_8), command);
            if (spoken.length() > 0) {
                Files.move(spoken.toPath(), Paths.get(audioConfig.getWavFileOutput()), StandardCopyOption.REPLACE_EXISTING);
                return new SpeechSynthesisResult(ResultReason.SynthesizingAudioCompleted);
            }
        } catch (IOException e) {
            System.err.println("speech synthesis canceled: " + e.getMessage());
        } finally {
            if (spoken != null) spoken.delete();
        }
        return new SpeechSynthesisResult(ResultReason.Canceled);
    }

    /** "en-GB-AbbiNeural" → "en-gb", "fr" → "fr"; English without a name. */
    private static String locale(String voiceName) {
        if (voiceName == null || voiceName.isBlank()) return "en-us";
        String[] parts = voiceName.split("-");
        String locale = parts.length >= 2 ? parts[0] + "-" + parts[1] : parts[0];
        return locale.toLowerCase(Locale.ROOT);
    }

    private static String first(Pattern pattern, String text) {
        Matcher m = pattern.matcher(text);
        return m.find() ? m.group(1) : null;
    }

    @Override
    public void close() {
    }
}
