// Stand-in for com.google.mlkit.nl.languageid.LanguageIdentification of Google ML Kit (not served).
// The model is not rebuilt: the language is told from the writing system of the text's letters
// (Han, kana, Hangul, Cyrillic, Arabic, Thai, ...) and, for Latin letters, from a few letters that
// belong to one language; plain Latin text counts as English. Text without letters is "und".
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class LanguageIdentification {
    private static final String UNDETERMINED_LANGUAGE_TAG = "und";

    private LanguageIdentification() {
    }

    public static LanguageIdentifier getClient() {
        return new LanguageIdentifier() {
            @Override
            public Task<String> identifyLanguage(String text) {
                return Tasks.forResult(identify(text));
            }

            @Override
            public void close() {
            }
        };
    }

    static String identify(String text) {
        if (text == null) return UNDETERMINED_LANGUAGE_TAG;
        int han = 0, kana = 0, hangul = 0, cyrillic = 0, arabic = 0, thai = 0, devanagari = 0,
                greek = 0, hebrew = 0, latin = 0;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            if (!Character.isLetter(cp)) continue;
            Character.UnicodeScript script = Character.UnicodeScript.of(cp);
            switch (script) {
                case HAN: han++; break;
                case HIRAGANA: case KATAKANA: kana++; break;
                case HANGUL: hangul++; break;
                case CYRILLIC: cyrillic++; break;
                case ARABIC: arabic++; break;
                case THAI: thai++; break;
                case DEVANAGARI: devanagari++; break;
                case GREEK: greek++; break;
                case HEBREW: hebrew++; break;
                case LATIN: latin++; break;
                default: break;
            }
        }
        if (kana > 0) return "ja";
        if (hangul > 0 && hangul >= han) return "ko";
        if (han > 0) return "zh";
        int[] counts = {cyrillic, arabic, thai, devanagari, greek, hebrew, latin};
        String[] codes = {"ru", "ar", "th", "hi", "el", "he", "latin"};
        int best = -1;
        for (int i = 0; i < counts.length; i++) {
            if (counts[i] > 0 && (best < 0 || counts[i] > counts[best])) best = i;
        }
        if (best < 0) return UNDETERMINED_LANGUAGE_TAG;
        if (!codes[best].equals("latin")) return codes[best];
        String lower = text.toLowerCase(java.util.Locale.ROOT);
        if (lower.matches("(?s).*[ñ¿¡].*")) return "es";
        if (lower.matches("(?s).*[ß].*") || lower.matches("(?s).*[äöü].*")) return "de";
        if (lower.matches("(?s).*[ãõ].*")) return "pt";
        if (lower.matches("(?s).*[çœèêë].*")) return "fr";
        if (lower.matches("(?s).*[ăâîșț].*")) return "ro";
        return "en";
    }
}
