// Stand-in for com.youdao.sdk.app.Language of the Youdao SDK (not served): a language by its code.
package com.youdao.sdk.app;

public final class Language {

    public static final Language AUTO = new Language("auto");
    public static final Language CHINESE = new Language("zh-CHS");

    private final String code;

    Language(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Language && ((Language) o).code.equals(code);
    }

    @Override
    public int hashCode() {
        return code.hashCode();
    }

    @Override
    public String toString() {
        return code;
    }
}
