// Stand-in for com.youdao.sdk.ydonlinetranslate.OCRTranslateResult of the Youdao SDK (not served).
package com.youdao.sdk.ydonlinetranslate;

import java.util.List;

public final class OCRTranslateResult {
    private final String from;
    private final String to;
    private final String renderImage;
    private final int textAngle;
    private final String orientation;
    private final List<Region> regions;

    public OCRTranslateResult(String from, String to, String renderImage, int textAngle,
                              String orientation, List<Region> regions) {
        this.from = from;
        this.to = to;
        this.renderImage = renderImage;
        this.textAngle = textAngle;
        this.orientation = orientation;
        this.regions = regions;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    /** The image with the translations drawn in, as Base64. */
    public String getRenderImage() {
        return renderImage;
    }

    public int getTextAngle() {
        return textAngle;
    }

    /** "up", "right", "down" or "left". */
    public String getOrientation() {
        return orientation;
    }

    public List<Region> getRegions() {
        return regions;
    }
}
