// Stand-in for one recognised text region of a Youdao OCR translate result (SDK not served).
package com.youdao.sdk.ydonlinetranslate;

import com.youdao.sdk.ydonlinetranslate.other.c_2;

public final class Region {
    private final c_2 boundingBox;
    private final String context;
    private final String tranContent;

    public Region(c_2 boundingBox, String context, String tranContent) {
        this.boundingBox = boundingBox;
        this.context = context;
        this.tranContent = tranContent;
    }

    public c_2 getBoundingBox() {
        return boundingBox;
    }

    /** The recognised text. */
    public String getContext() {
        return context;
    }

    /** Its translation. */
    public String getTranContent() {
        return tranContent;
    }
}
