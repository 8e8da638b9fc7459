// Stand-in for com.youdao.sdk.app.LanguageUtils of the Youdao SDK (not served).
package com.youdao.sdk.app;

public final class LanguageUtils {

    private LanguageUtils() {
    }

    /** The language for a Youdao code, or null when the code is empty. */
    public static Language getLangByCode(String code) {
        if (code == null || code.trim().isEmpty()) {
            return null;
        }
        if (Language.AUTO.getCode().equalsIgnoreCase(code)) {
            return Language.AUTO;
        }
        if (Language.CHINESE.getCode().equalsIgnoreCase(code)) {
            return Language.CHINESE;
        }
        return new Language(code);
    }
}
