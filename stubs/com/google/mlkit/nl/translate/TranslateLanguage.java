// Stand-in for com.google.mlkit.nl.translate.TranslateLanguage of Google ML Kit (not served): the
// language codes on-device translation knows, and the mapping of a BCP-47 tag to one of them.
package com.google.mlkit.nl.translate;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class TranslateLanguage {
    private static final List<String> ALL = Collections.unmodifiableList(Arrays.asList(
            "af", "ar", "be", "bg", "bn", "ca", "cs", "cy", "da", "de", "el", "en", "eo", "es", "et",
            "fa", "fi", "fr", "ga", "gl", "gu", "he", "hi", "hr", "ht", "hu", "id", "is", "it", "ja",
            "ka", "kn", "ko", "lt", "lv", "mk", "mr", "ms", "mt", "nl", "no", "pl", "pt", "ro", "ru",
            "sk", "sl", "sq", "sv", "sw", "ta", "te", "th", "tl", "tr", "uk", "ur", "vi", "zh"));

    private TranslateLanguage() {
    }

    public static List<String> getAllLanguages() {
        return ALL;
    }

    /** The supported code for a tag such as "zh-CN" or "en_US", or null when none matches. */
    public static String fromLanguageTag(String languageTag) {
        if (languageTag == null) return null;
        String primary = languageTag.split("[-_]")[0].toLowerCase(Locale.ROOT);
        if (primary.equals("iw")) primary = "he";
        if (primary.equals("in")) primary = "id";
        if (primary.equals("nb")) primary = "no";
        return ALL.contains(primary) ? primary : null;
    }
}
