// Stand-in for the bounding box of one OCR region in the Youdao SDK (not served). The app reads the
// SDK's private int fields a, b, c, d (x, y, width, height) by reflection, so they keep those names.
package com.youdao.sdk.ydonlinetranslate.other;

public final class c_2 {
    private final int a;
    private final int b;
    private final int c;
    private final int d;

    public c_2(int x, int y, int width, int height) {
        a = x;
        b = y;
        c = width;
        d = height;
    }
}
